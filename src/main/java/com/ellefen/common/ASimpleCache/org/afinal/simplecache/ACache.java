package com.ellefen.common.ASimpleCache.org.afinal.simplecache;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;

/**
 * A small disk cache under the app's cache directory. Each key is one file holding the time the
 * entry expires (milliseconds) followed by the value: a UTF-8 string or a serialized object.
 * An entry read after it expired is deleted and reads as null.
 */
public class ACache {

    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            instance = new ACache(new File(context.getApplicationContext().getCacheDir(), "ACache"));
        }
        return instance;
    }

    /**
     * @param saveTime seconds the value stays valid
     */
    public void put(String key, String value, int saveTime) {
        write(key, value.getBytes(StandardCharsets.UTF_8), saveTime);
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /**
     * An object that cannot be serialized is not cached.
     */
    public void put(String key, Serializable value, int saveTime) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        write(key, bytes.toByteArray(), saveTime);
    }

    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private synchronized void write(String key, byte[] data, int saveTime) {
        dir.mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(System.currentTimeMillis() + saveTime * 1000L);
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] read(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        byte[] data;
        long deadline;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            deadline = in.readLong();
            data = new byte[(int) file.length() - 8];
            in.readFully(data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (System.currentTimeMillis() > deadline) {
            file.delete();
            return null;
        }
        return data;
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
