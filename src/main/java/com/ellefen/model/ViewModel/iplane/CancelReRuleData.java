package com.ellefen.model.ViewModel.iplane;

import java.io.Serializable;
import java.util.List;

/**
 * 国际机票退改签规定，按类别（如 Penalties）分组
 */
public class CancelReRuleData implements Serializable {

    private List<AirRuleListBean> airRuleList;

    public List<AirRuleListBean> getAirRuleList() {
        return airRuleList;
    }

    public static class AirRuleListBean implements Serializable {

        private String category;
        private List<ContentListBean> contentList;

        public String getCategory() {
            return category;
        }

        public List<ContentListBean> getContentList() {
            return contentList;
        }

        public static class ContentListBean implements Serializable {

            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
