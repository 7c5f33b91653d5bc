package com.ellefen.newtmc.order;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stub.server.Db;
import stub.server.StubServer;

/**
 * What the server stand-in now holds for an order. The server's Gson classes come from another class
 * loader than the test's, so its records are read as JSON text (under the store's lock) and parsed here.
 */
final class Orders {
    private Orders() {
    }

    static JsonObject order(String list, String number) {
        Db db = StubServer.db();
        String text;
        synchronized (db) {
            try {
                text = String.valueOf(Db.class.getMethod("list", String.class, String.class).invoke(db, "order", list));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        for (JsonElement e : JsonParser.parseString(text).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            JsonObject fields = o.has("Sys_Order") ? o.getAsJsonObject("Sys_Order")
                    : o.has("Sys_Train_Order") ? o.getAsJsonObject("Sys_Train_Order") : o;
            for (String key : new String[]{"ORDER_NO", "HO_ID", "TR_CODE", "TR_ID"}) {
                if (fields.has(key) && number.equals(fields.get(key).getAsString())) {
                    return o;
                }
            }
        }
        throw new AssertionError("no order " + number + " in " + list);
    }

    /** An order field (flights and trains keep theirs in Sys_Order / Sys_Train_Order). */
    static String field(String list, String number, String field) {
        JsonObject o = order(list, number);
        o = o.has("Sys_Order") ? o.getAsJsonObject("Sys_Order") : o.has("Sys_Train_Order") ? o.getAsJsonObject("Sys_Train_Order") : o;
        return o.has(field) ? o.get(field).getAsString() : "";
    }

    /** A field of one of a flight or train order's travellers. */
    static String passenger(String number, String id, String field) {
        boolean flight = number.startsWith("F");
        JsonObject o = order(flight ? "Ticket_Orders" : "Train_Orders", number);
        for (JsonElement e : o.getAsJsonArray(flight ? "Sys_Passengers" : "Sys_Train_Passengers")) {
            JsonObject p = e.getAsJsonObject();
            if (id.equals(p.get(flight ? "PE_ID" : "TP_ID").getAsString())) {
                return p.has(field) ? p.get(field).getAsString() : "";
            }
        }
        throw new AssertionError("no traveller " + id + " in " + number);
    }
}
