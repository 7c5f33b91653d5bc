/*
 * Generic base class with only a static instance field, which nothing here assigns.
 */
package com.ellefen.core.common;

public class BaseAction<T> {

    private static BaseAction instance;
}
