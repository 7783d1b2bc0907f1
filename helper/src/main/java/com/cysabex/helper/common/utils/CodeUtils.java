/*
 * Exposes the Spring-injected CodeHelper through static methods by storing the bean in a static
 * field during init, so every method throws NullPointerException if called before Spring has built
 * the bean. Most methods forward straight to the helper; getMapGg_dmnrByLbbs wraps the returned
 * map for FreeMarker templates, and the two getListTreeNodeByLbbs overloads turn the helper's flat
 * Gg_dmnr_t list into TreeOp tree nodes.
 */
package com.cysabex.helper.common.utils;

import com.cysabex.core.common.util.TreeOp;
import com.cysabex.helper.model.base.CodeHelper;
import com.cysabex.model.to.Gg_dmnr_t;

import freemarker.ext.beans.BeansWrapper;
import freemarker.template.Configuration;
import freemarker.template.SimpleHash;

import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 代码助手类
 *
 */
@Component
public class CodeUtils {

    private static final Logger logger = LoggerFactory.getLogger(CodeUtils.class);

    private static CodeUtils codeUtils;

    @Autowired
    CodeHelper codeHelper;

    public static String getDmmcByDmbsAndLbbs(String gg_dmnr_dmbs, String gg_dmlb_lbbs, String showlevel, String delimiter) {
        return codeUtils.codeHelper.getDmmcByDmbsAndLbbs(gg_dmnr_dmbs, gg_dmlb_lbbs, showlevel, delimiter);
    }

    public static String getDmmcByDmbsAndLbbs(String gg_dmnr_dmbs, String gg_dmlb_lbbs) {
        // Defaults showlevel to "1" and delimiter to "-" for the four-argument overload.
        return getDmmcByDmbsAndLbbs(gg_dmnr_dmbs, gg_dmlb_lbbs, "1", "-");
    }

    public static SimpleHash getMapGg_dmnrByLbbs(String gg_dmlb_lbbs) {

        Map<String, String> mapGg_dmnr = codeUtils.codeHelper.getMapGg_dmnrByLbbs(gg_dmlb_lbbs);

        // Wrapping the map in a SimpleHash with a BeansWrapper set to FreeMarker 2.3.25
        // compatibility lets a template read it as a hash; keys and values are those of the
        // helper's map.
        SimpleHash simpleHash = new SimpleHash(mapGg_dmnr, new BeansWrapper(Configuration.VERSION_2_3_25));

        return simpleHash;
    }

    public static String getLbmcByLbbs(String gg_dmlb_lbbs) {
        return codeUtils.codeHelper.getLbmcByLbbs(gg_dmlb_lbbs);
    }

    /**
     * 根据类别标识和组织id获取类别名称
     *
     * @see #getLbmcByLbbs(String)
     */
    public static String getLbmcByLbbsAndZzid(String gg_dmlb_lbbs, String gg_zz_id) {
        return codeUtils.codeHelper.getLbmcByLbbsAndZzid(gg_dmlb_lbbs, gg_zz_id);
    }

    public static List<TreeOp.TreeNode<Gg_dmnr_t>> getListTreeNodeByLbbs(String gg_dmlb_lbbs) {

        List<Gg_dmnr_t> listGg_dmnr = codeUtils.codeHelper.getListGg_dmnrByLbbs(gg_dmlb_lbbs);

        // TreeOp.assembleTree receives getId as the node id, getFjd supplied through getFid as the
        // parent id, and getSxh as the order number.
        return TreeOp.assembleTree(listGg_dmnr, new TreeOp.NodeDescription<Gg_dmnr_t>() {

            @Override
            public String getId(Gg_dmnr_t obj) {
                return obj.getId();
            }

            @Override
            public String getFid(Gg_dmnr_t obj) {
                return obj.getFjd();
            }

            @Override
            public int getSxh(Gg_dmnr_t obj) {
                // A null sxh is reported as 0, avoiding the NullPointerException that unboxing
                // null into the int return would throw.
                if (obj.getSxh() == null) {
                    return 0;
                }
                return obj.getSxh();
            }
        });
    }

    /**
     * Same tree assembly as the one-argument overload, but the helper's list is fetched with
     * gg_zz_id as well.
     */
    public static List<TreeOp.TreeNode<Gg_dmnr_t>> getListTreeNodeByLbbs(String gg_dmlb_lbbs, String gg_zz_id) {

        List<Gg_dmnr_t> listGg_dmnr = codeUtils.codeHelper.getListGg_dmnrByLbbs(gg_dmlb_lbbs, gg_zz_id);

        return TreeOp.assembleTree(listGg_dmnr, new TreeOp.NodeDescription<Gg_dmnr_t>() {

            @Override
            public String getId(Gg_dmnr_t obj) {
                return obj.getId();
            }

            @Override
            public String getFid(Gg_dmnr_t obj) {
                return obj.getFjd();
            }

            @Override
            public int getSxh(Gg_dmnr_t obj) {
                if (obj.getSxh() == null) {
                    return 0;
                }
                return obj.getSxh();
            }
        });
    }

    public static Gg_dmnr_t getGg_dmnr_t(String gg_zz_id, String gg_dmlb_lbbs, String gg_dmnr_dmbs) {

        return codeUtils.codeHelper.getGg_dmnr_t(gg_zz_id, gg_dmlb_lbbs, gg_dmnr_dmbs);
    }

    @PostConstruct
    public void init() {
        // Publishes this bean for the static methods; the next line only reassigns the field to
        // itself.
        codeUtils = this;
        codeUtils.codeHelper = this.codeHelper;
    }

}
