/*
 * Holds a response whose RET payload carries five Android fields behind plain accessors; the rest
 * of the response comes from BeanCallOutBase. RETEntity is a static nested class, so it can be
 * created without an outer instance.
 */
package com.ellefen.model;

import com.ellefen.model.Base.BeanCallOutBase;

public class BeanApkVersion extends BeanCallOutBase {
    public void setRET(RETEntity ret) {
        this.RET = ret;
    }

    public RETEntity getRET() {
        return this.RET;
    }

    /**
     * Stays null until setRET is called or something fills the field directly.
     */
    private RETEntity RET;

    public static class RETEntity {
        public void setAndroid_VERSION(String Android_VERSION) {
            this.Android_VERSION = Android_VERSION;
        }

        public void setAndroid_Index(int Android_Index) {
            this.Android_Index = Android_Index;
        }

        public void setAndroid_URL(String Android_URL) {
            this.Android_URL = Android_URL;
        }

        public void setAndroid_Size(String Android_Size) {
            this.Android_Size = Android_Size;
        }

        public void setAndroid_Content(String Android_Content) {
            this.Android_Content = Android_Content;
        }

        public String getAndroid_VERSION() {
            return this.Android_VERSION;
        }

        public int getAndroid_Index() {
            return this.Android_Index;
        }

        public String getAndroid_URL() {
            return this.Android_URL;
        }

        public String getAndroid_Size() {
            return this.Android_Size;
        }

        public String getAndroid_Content() {
            return this.Android_Content;
        }

        private String Android_VERSION;
        /**
         * Android_Index is a primitive int, so it reads 0 when never set, not null. The four
         * String fields read null in that case, so a zero index cannot be told apart from an unset
         * one.
         */
        private int Android_Index;
        private String Android_URL;
        private String Android_Size;
        private String Android_Content;
    }
}
