// Small region table shipped with the AddressPicker stand-in (a few provinces, cities and counties).
package com.github.gzuliyujiang.wheelpicker;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.ArrayList;
import java.util.List;

final class AddressData {
    /**
     * The library's picker reads the whole region list from a JSON asset. This stub knows only
     * these nine cities, so any other region cannot be picked.
     */
    private static final String[][] TABLE = {
            {"北京市", "北京市", "东城区", "西城区", "朝阳区", "海淀区"},
            {"上海市", "上海市", "黄浦区", "徐汇区", "浦东新区"},
            {"广东省", "广州市", "天河区", "越秀区", "海珠区"},
            {"广东省", "深圳市", "福田区", "南山区", "宝安区"},
            {"浙江省", "杭州市", "上城区", "西湖区", "滨江区"},
            {"浙江省", "宁波市", "海曙区", "鄞州区"},
            {"江苏省", "南京市", "玄武区", "鼓楼区"},
            {"江苏省", "苏州市", "姑苏区", "吴中区"},
            {"四川省", "成都市", "锦江区", "武侯区", "青羊区"},
    };

    static List<ProvinceEntity> load() {
        List<ProvinceEntity> provinces = new ArrayList<>();
        for (String[] row : TABLE) {
            List<CountyEntity> counties = new ArrayList<>();
            for (int i = 2; i < row.length; i++) {
                counties.add(new CountyEntity(row[i]));
            }
            CityEntity city = new CityEntity(row[1], counties);
            ProvinceEntity province = provinces.isEmpty() ? null : provinces.get(provinces.size() - 1);
            if (province == null || !province.getName().equals(row[0])) {
                province = new ProvinceEntity(row[0], new ArrayList<CityEntity>());
                provinces.add(province);
            }
            province.getCityList().add(city);
        }
        return provinces;
    }
}
