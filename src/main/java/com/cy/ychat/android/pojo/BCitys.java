/*
 * Read-only two-level tree: a list of Provinces, each with a provinceName and a list of City
 * entries that hold only citysName.
 */
package com.cy.ychat.android.pojo;

import java.util.List;

public class BCitys {
    /**
     * Stays null unless the parsed data fills it, so check it before iterating.
     */
    private List<Provinces> provinces;

    public List<Provinces> getProvinces() {
        return provinces;
    }

    public static class Provinces {
        private String provinceName;
        private List<City> citys;

        public String getProvinceName() {
            return provinceName;
        }

        public List<City> getCitys() {
            return citys;
        }
    }

    public static class City {
        private String citysName;

        public String getCitysName() {
            return citysName;
        }
    }
}
