/*
 * Describes one goods item reached through getData().getGoodsGoods(). GoodsGoodsBean carries
 * fourteen String fields plus four lists: imgs, zdysxs, specss and stocks. Specs form a two-level
 * tree: each SpecssBean names a group and lists SpecsitemsBean entries with an id and name, while
 * each StocksBean holds a specsItemIds String with its own stock and hyprice. No code here links
 * stock entries to spec items or checks that ids match, so that matching falls to callers, as does
 * parsing String values such as saleprice or stock into numbers. All accessors only store and
 * return references, without copying.
 */
package com.velrinix.keepcool.bean;

import java.util.List;

public class GoodsDetails {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setGoodsGoods runs. Reading getData().getGoodsGoods() throws
         * NullPointerException if data itself was never set, and returns null if only this field
         * was not set.
         */
        private GoodsGoodsBean goodsGoods;

        public GoodsGoodsBean getGoodsGoods() {
            return goodsGoods;
        }

        public void setGoodsGoods(GoodsGoodsBean goodsGoods) {
            this.goodsGoods = goodsGoods;
        }

        public static class GoodsGoodsBean {

            private String goodsId;
            private String name;
            /**
             * saleprice and originalprice are separate Strings with no ordering enforced between
             * them, so a caller comparing them must parse both; for example, "19.90" and "29.90"
             * parse to 19.9 and 29.9.
             */
            private String saleprice;
            private String originalprice;
            private String ctp;
            /**
             * A single item-level stock String, kept apart from the stock in each StocksBean.
             * Nothing here keeps the two in step, so this may read "10" while the entries add up
             * to 7.
             */
            private String stock;
            private String showsalenum;
            private String syimg;
            private String sp;
            private String details;
            private String fxtitle;
            private String fxcontent;
            private String fximg;
            private String fxpath;
            /**
             * The four list fields start null, and their getters return the stored lists directly,
             * so a caller that adds to a returned list changes this object.
             */
            private List<String> imgs;
            private List<ZdysxsBean> zdysxs;
            private List<SpecssBean> specss;
            private List<StocksBean> stocks;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSaleprice() {
                return saleprice;
            }

            public void setSaleprice(String saleprice) {
                this.saleprice = saleprice;
            }

            public String getOriginalprice() {
                return originalprice;
            }

            public void setOriginalprice(String originalprice) {
                this.originalprice = originalprice;
            }

            public String getCtp() {
                return ctp;
            }

            public void setCtp(String ctp) {
                this.ctp = ctp;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getShowsalenum() {
                return showsalenum;
            }

            public void setShowsalenum(String showsalenum) {
                this.showsalenum = showsalenum;
            }

            public String getSyimg() {
                return syimg;
            }

            public void setSyimg(String syimg) {
                this.syimg = syimg;
            }

            public String getSp() {
                return sp;
            }

            public void setSp(String sp) {
                this.sp = sp;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getFxtitle() {
                return fxtitle;
            }

            public void setFxtitle(String fxtitle) {
                this.fxtitle = fxtitle;
            }

            public String getFxcontent() {
                return fxcontent;
            }

            public void setFxcontent(String fxcontent) {
                this.fxcontent = fxcontent;
            }

            public String getFximg() {
                return fximg;
            }

            public void setFximg(String fximg) {
                this.fximg = fximg;
            }

            public String getFxpath() {
                return fxpath;
            }

            public void setFxpath(String fxpath) {
                this.fxpath = fxpath;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }

            public List<ZdysxsBean> getZdysxs() {
                return zdysxs;
            }

            public void setZdysxs(List<ZdysxsBean> zdysxs) {
                this.zdysxs = zdysxs;
            }

            public List<SpecssBean> getSpecss() {
                return specss;
            }

            public void setSpecss(List<SpecssBean> specss) {
                this.specss = specss;
            }

            public List<StocksBean> getStocks() {
                return stocks;
            }

            public void setStocks(List<StocksBean> stocks) {
                this.stocks = stocks;
            }

            /**
             * A static nested class holding a name and value pair, both Strings. Neither is
             * checked for null or duplicates, so two entries may share a name.
             */
            public static class ZdysxsBean {

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }

            /**
             * One named group of spec items. Its specsitems list may be null, and items in
             * different groups are not checked for unique specsItemId values.
             */
            public static class SpecssBean {

                private String name;
                private List<SpecsitemsBean> specsitems;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<SpecsitemsBean> getSpecsitems() {
                    return specsitems;
                }

                public void setSpecsitems(List<SpecsitemsBean> specsitems) {
                    this.specsitems = specsitems;
                }

                public static class SpecsitemsBean {

                    /**
                     * Stored as a String, so matching it against StocksBean.specsItemIds must
                     * compare text, and "07" and "7" count as different values.
                     */
                    private String specsItemId;
                    private String name;

                    public String getSpecsItemId() {
                        return specsItemId;
                    }

                    public void setSpecsItemId(String specsItemId) {
                        this.specsItemId = specsItemId;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }

            /**
             * One entry with stockId, specsItemIds, stock and hyprice, all Strings with no
             * validation, so any of them reads null if it was never set.
             */
            public static class StocksBean {

                private String stockId;
                /**
                 * A single String rather than a list, and its contents are not parsed or checked
                 * here. How it maps onto specsItemId values is left to the code that reads it.
                 */
                private String specsItemIds;
                private String stock;
                /**
                 * Kept beside stock as text. A caller using it in arithmetic must parse it and
                 * handle null, since an entry may lack it.
                 */
                private String hyprice;

                public String getStockId() {
                    return stockId;
                }

                public void setStockId(String stockId) {
                    this.stockId = stockId;
                }

                public String getSpecsItemIds() {
                    return specsItemIds;
                }

                public void setSpecsItemIds(String specsItemIds) {
                    this.specsItemIds = specsItemIds;
                }

                public String getStock() {
                    return stock;
                }

                public void setStock(String stock) {
                    this.stock = stock;
                }

                public String getHyprice() {
                    return hyprice;
                }

                public void setHyprice(String hyprice) {
                    this.hyprice = hyprice;
                }
            }
        }
    }
}
