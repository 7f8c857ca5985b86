/*
 * Holds one product review to submit, with order item ids, rating, text and images, all as strings
 * set together by the constructor and changeable through setters.
 */
package com.velrinix.keepcool.bean;

public class CommodityEvaluationSava {

    /**
     * orderItemIds : 101
     * levels : 5
     * contents : 商品评价内容
     * imageLists : 评价图片1,评价图片2,评价图片3
     */

    String orderItemIds;
    /**
     * The rating is kept as text, so a five-star rating is held as "5", not as a number.
     */
    String levels;
    String contents;
    String imageLists;

    /**
     * Stores the four values as given, with no checks; null is kept as null.
     */
    public CommodityEvaluationSava(String orderItemIds, String levels, String contents, String imageLists) {
        this.orderItemIds = orderItemIds;
        this.levels = levels;
        this.contents = contents;
        this.imageLists = imageLists;
    }

    public String getOrderItemIds() {
        return orderItemIds;
    }

    public void setOrderItemIds(String orderItemIds) {
        this.orderItemIds = orderItemIds;
    }

    public String getLevels() {
        return levels;
    }

    public void setLevels(String levels) {
        this.levels = levels;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getImageLists() {
        return imageLists;
    }

    public void setImageLists(String imageLists) {
        this.imageLists = imageLists;
    }
}
