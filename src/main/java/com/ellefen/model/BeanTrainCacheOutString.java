/*
 * Extends BeanCallOutBase with a RET payload whose nested RETEntity holds Fag and Content strings.
 * RETEntity is Serializable as well, which serializing an object with a non-null RET requires.
 */
package com.ellefen.model;

import com.ellefen.model.Base.BeanCallOutBase;

import java.io.Serializable;

public class BeanTrainCacheOutString extends BeanCallOutBase implements Serializable {

    public void setRET(RETEntity RET) {
        this.RET = RET;
    }

    public RETEntity getRET() {
        return this.RET;
    }

    /**
     * Null until setRET is called or the field is filled directly.
     */
    private RETEntity RET;

    public static class RETEntity implements Serializable {
        public void setFag(String fag) {
            this.Fag = fag;
        }

        public void setContent(String content) {
            this.Content = content;
        }

        public String getFag() {
            return this.Fag;
        }

        public String getContent() {
            return this.Content;
        }

        private String Fag;
        private String Content;
    }


}
