package com.ellefen.model.ViewModel.iplane;

import java.util.List;

/**
 * 可选乘机人（基础用户）分页列表
 */
public class IPlaneAddUserData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String userId;
        private String userName;
        private String encrypPhone;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getEncrypPhone() {
            return encrypPhone;
        }
    }
}
