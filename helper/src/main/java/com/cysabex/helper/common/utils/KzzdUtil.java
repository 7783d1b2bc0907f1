/*
 * Maps each Gg_kzzd_t id to a Map read from its sjnrmjz string, choosing how to read it by zsxs.
 * Items matching no case are left out, a duplicate id replaces the earlier entry, and any failure
 * (missing class or field, bad JSON) is thrown to the caller.
 */
package com.cysabex.helper.common.utils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.cysabex.core.common.util.StringUtils;
import com.cysabex.model.to.Gg_kzzd_t;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KzzdUtil {


    public static Map<String,Object> getZdmcMap(List<Gg_kzzd_t> gg_kzzdList) throws Exception {
        Map<String,Object> zdmcMap =new HashMap<>();
        for(Gg_kzzd_t gg_kzzd:gg_kzzdList){
            if(gg_kzzd.getZsxs()==2){
                Class constans= Class.forName("com.cysabex.base.common.Constants_base");
                // For zsxs 2, sjnrmjz names a public static field of Constants_base whose value
                // must be a Map; get(null) reads it because the field is static.
                Field field=constans.getField(gg_kzzd.getSjnrmjz());
                Map clMap=(Map)field.get(null);
                zdmcMap.put(gg_kzzd.getId(),clMap);
            }else if (gg_kzzd.getZsxs()==3){
                ObjectMapper mapper = new ObjectMapper();

                Map zdmc =mapper.readValue(gg_kzzd.getSjnrmjz(), Map.class);
                zdmcMap.put(gg_kzzd.getId(),zdmc);
            }else if(gg_kzzd.getZsxs()==5){
                // For zsxs 5, "A,B" yields {lbbs=A, jgbh=B} and "A" yields only lbbs; parts after
                // the second are ignored.
                String[] dmxz= gg_kzzd.getSjnrmjz().split(",");
                Map<String,Object> dmxzMap=new HashMap<>();
                dmxzMap.put("lbbs",dmxz[0]);
                if(dmxz.length>1)
                    dmxzMap.put("jgbh",dmxz[1]);
                zdmcMap.put(gg_kzzd.getId(),dmxzMap);
            }else if(StringUtils.isNotEmpty(gg_kzzd.getSjnrmjz())&& StringUtils.isJSON(gg_kzzd.getSjnrmjz())){
                ObjectMapper mapper = new ObjectMapper();
                Map zdmc =mapper.readValue(gg_kzzd.getSjnrmjz(), Map.class);
                zdmcMap.put(gg_kzzd.getId(),zdmc);
            }
        }
        return zdmcMap;
    }

}
