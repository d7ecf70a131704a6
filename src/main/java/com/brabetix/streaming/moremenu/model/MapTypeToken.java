/*
 * Captures HashMap<String, String> as a generic type so that Gson can deserialize string maps.
 */
package com.brabetix.streaming.moremenu.model;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class MapTypeToken extends TypeToken<HashMap<String, String>> {
}
