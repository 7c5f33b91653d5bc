/*
 * Serializable record of an id, a name and a type, all as strings.
 */
package com.ellefen.newtmc.model.qthotel;

import java.io.Serializable;

public class QTHistoryData implements Serializable {
    public String id;
    public String name;
    public String type;
}
