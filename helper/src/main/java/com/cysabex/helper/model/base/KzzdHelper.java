/*
 * Loads the extension fields for an extension-table ywbh from the "base" service. The Model
 * overload calls the list overload, then stores both the list and a field-name map built from it
 * in the Spring MVC model for a view. No response state is checked along the way.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.helper.common.utils.KzzdUtil;
import com.cysabex.model.to.Gg_kzzd_t;

import java.util.List;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.ui.Model;

@Component
public class KzzdHelper extends BaseHelper {
    //region your codes 1

    /**
     * 根据扩展表ywbh获取扩展字段
     * @param model
     * @param gg_kzb_ywbh : 扩展表ywbh
     * @return
     * @throws Exception
     */
    public Model getGg_kzzdListByYwbh(Model model, String gg_kzb_ywbh) throws Exception{
        // Both model attributes come from this single fetch, so the list and zdmcMap always
        // describe the same fields.
        List<Gg_kzzd_t> gg_kzzdList = getGg_kzzdListByYwbh(gg_kzb_ywbh);
        model.addAttribute("gg_kzzdList",gg_kzzdList);
        model.addAttribute("zdmcMap", KzzdUtil.getZdmcMap(gg_kzzdList));
        return model;
    }


    public List<Gg_kzzd_t> getGg_kzzdListByYwbh(String gg_kzb_ywbh) throws Exception {
        // The {gg_kzb_ywbh} placeholder in the path is filled from the value passed along with the
        // type reference below.
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/kzzd/getGg_kzzdList/{gg_kzb_ywbh}.json";
        ParameterizedTypeReference<ReturnValue<List<Gg_kzzd_t>>> typeRef = new ParameterizedTypeReference<ReturnValue<List<Gg_kzzd_t>>>() {};
        ReturnValue<List<Gg_kzzd_t>> returnValue = restTemplate.getForObject(url, typeRef, gg_kzb_ywbh);
        // The data is returned without checking the state, so an error response yields whatever
        // data the error carried.
        List<Gg_kzzd_t> gg_kzzdList = returnValue.getData();
        return gg_kzzdList;
    }

    //endregion your codes 1
}
