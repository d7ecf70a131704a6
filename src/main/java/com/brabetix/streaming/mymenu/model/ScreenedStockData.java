/*
 * Holds one screened stock as a string-to-string map parsed from a JSON object, with the symbol
 * and the isNew flag also copied out of it; the remaining entries are read by header key or listed
 * together.
 */
package com.brabetix.streaming.mymenu.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public class ScreenedStockData {
    public String symbol = "";

    public HashMap<String,String> valueMap = new HashMap<>();

    public boolean isNew;

    public void setValueMap(JsonObject jsonObject){
        Gson gson = new Gson();
        Type type = new TypeToken<HashMap<String, String>>() {}.getType();
        valueMap = gson.fromJson(jsonObject, type);
        symbol = valueMap.get("symbol");

        // Boolean.valueOf gives true only for "true" in any case; a missing or different value
        // gives false.
        isNew = Boolean.valueOf(valueMap.get("isNew"));
    }

    public ArrayList<String> getValueList(){
        ArrayList<String> arrayList = new ArrayList<>();
        for(String key : valueMap.keySet()){
            // The list follows HashMap iteration order, not the order of the JSON members.
            if(!"symbol".equals(key) && !"isNew".equals(key)){
                arrayList.add(valueMap.get(key));
            }
        }
        return arrayList;
    }

    public String getValueByHeader(String headerKey){
        return valueMap.get(headerKey);
    }
}
