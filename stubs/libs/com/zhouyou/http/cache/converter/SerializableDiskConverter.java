// Stand-in for EasyHttp's SerializableDiskConverter (com.zhouyou.http, not served by any
// registry): the disk-cache format handed to EasyHttp. The only cache mode the callers use is
// NO_CACHE, so nothing is ever written to disk and the converter is only held by EasyHttp.
package com.zhouyou.http.cache.converter;

public class SerializableDiskConverter {
}
