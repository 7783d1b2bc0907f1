/*
 * Collects, as string constants, the request paths of shared selection trees, workflow pages, an
 * Excel import page and template lists, each beginning with /authentication/. The class has no
 * methods and no state. Related constants share a path prefix, and several values extend another
 * constant's path by one more segment.
 */
package com.cysabex.helper.common;

/**
 * Every member is a public static final String set from a literal, so Java copies each value into
 * the classes that use it when those classes are compiled; after editing a path here, recompile
 * every module that refers to it, or it keeps the old value.
 */
public class PublicPageHelper {

        /**
         * DMLB_TREE and the three DMNR constants share the prefix
         * /authentication/base/xtgl/rcgl/sjzd; DMNR_TABLE and COMMON_DMNR_TREE are DMNR_TREE with
         * one more segment added.
         */
        public static final String DMLB_TREE = "/authentication/base/xtgl/rcgl/sjzd/dmlb/Gg_dmlbSingleSelect/Gg_dmlbSingleSelectTree";

        public static final String DMNR_TREE = "/authentication/base/xtgl/rcgl/sjzd/dmnrtree";

        public static final String DMNR_TABLE = "/authentication/base/xtgl/rcgl/sjzd/dmnrtree/SelectGg_dmnr";

        public static final String COMMON_DMNR_TREE = "/authentication/base/xtgl/rcgl/sjzd/dmnrtree/commonGg_DmnrTree";

        /**
         * These three share the .../zzjggl/pub/Gg_zzTreeSingleSelect/ prefix and differ only in
         * their last segment.
         */
        public static final String JG_TREE = "/authentication/base/zzqx/zzjggl/zzjggl/pub/Gg_zzTreeSingleSelect/pubGg_zz";

        public static final String DLJGANDCGZT_JG_TREE = "/authentication/base/zzqx/zzjggl/zzjggl/pub/Gg_zzTreeSingleSelect/selectDljgAndCgztGgzz";

        public static final String MULTI_DLJGANDCGZT_JG_TREE = "/authentication/base/zzqx/zzjggl/zzjggl/pub/Gg_zzTreeSingleSelect/selectMultiDljgAndCgztGgzz";

        /**
         * RY_TREE, ZJ_TREE and LD_TREE share the .../pub/Gg_rySingleSelect/ prefix, as do JBR_TREE
         * and every MULTI_RY constant.
         */
        public static final String RY_TREE = "/authentication/base/zzqx/zzjggl/zzjggl/pub/Gg_rySingleSelect/selectXzry";

        public static final String ZJ_TREE = "/authentication/base/zzqx/zzjggl/zzjggl/pub/Gg_rySingleSelect/selectXzzj";

        public static final String LD_TREE = "/authentication/base/zzqx/zzjggl/zzjggl/pub/Gg_rySingleSelect/selectXzLd";

        /**
         * Unlike the neighbouring trees, this path sits under zzxz rather than pub.
         */
        public static final String MULTI_ZZ_TREE_WITH_CYZZ = "/authentication/base/zzqx/zzjggl/zzjggl/zzxz/selecMultiZzxz";

        /**
         * 多选人员树
         */
        public static final String MULTI_RY_TREE = "/authentication/base/zzqx/zzjggl/zzjggl/pub/Gg_rySingleSelect/selecMultiXzry";
        /**
         * Same path as MULTI_RY_TREE with _card appended.
         */
        public static final String MULTI_RY_TREE_CARD = "/authentication/base/zzqx/zzjggl/zzjggl/pub/Gg_rySingleSelect/selecMultiXzry_card";

        public static final String MULTI_RY_TREE_WITH_CYRY = "/authentication/base/zzqx/zzjggl/zzjggl/pub/Gg_rySingleSelect/selecMultiXzryWithCyry";

        /**
         * Its last segment lacks the Multi of MULTI_RY_TREE_WITH_CYRY: selecXzryWithCyry versus
         * selecMultiXzryWithCyry.
         */
        public static final String MULTI_RY_WITH_CYRY = "/authentication/base/zzqx/zzjggl/zzjggl/pub/Gg_rySingleSelect/selecXzryWithCyry";

        public static final String CYY = "/authentication/base/xtgl/rcgl/cyygl";

        /**
         * WF_TASK, WF_BIZ_TASK, WF_TASK_SUBMIT and WF_LOG all lie under /authentication/wf/lclz.
         */
        public static final String WF_TASK = "/authentication/wf/lclz/task";

        public static final String WF_BIZ_TASK = "/authentication/wf/lclz/biztask";

        /**
         * The WF_GUIDE constants and WF_XMJK all lie under /authentication/wf/xmxd/xmgl/xmxd.
         */
        public static final String WF_GUIDE = "/authentication/wf/xmxd/xmgl/xmxd/show";

        public static final String WF_GUIDE_SHOW = "/authentication/wf/xmxd/xmgl/xmxd/showlc";
        //供应商流程页面(项目详细)
    public static final String WF_GUIDE_GYSLC   = "/authentication/wf/xmxd/xmgl/xmxd/showGysLc";
    //集采项目供应商
    public static final String WF_GUIDE_GYS   = "/authentication/wf/xmxd/xmgl/xmxd/showGys";
        public static final String WF_XMJK = "/authentication/wf/xmxd/xmgl/xmxd/xmjk";

        public static final String WF_TASK_SUBMIT = "/authentication/wf/lclz/tasksubmit";

        /**
         * 查阅任务日志页面的url
         */
        public static final String WF_LOG = "/authentication/wf/lclz/log";

        /**
         * 查阅任务审批意见页面的url
         *
         * @see #WF_LOG
         */
        public static final String WF_TASK_SP_SHOW = "/authentication/wf/splck";

        /**
         * 查阅任务审批意见页面的url(不带有菜单的)
         *
         * @see #WF_LOG
         */
        public static final String WF_TASK_SP_SHOW_NOMENU = "/authentication/wf/splck/nomenu";

        public static final String WF_JDMB = "/authentication/wf/jdmb/showJdmb";

        public static final String IMPORT_EXCEL = "/authentication/excel/importexcel";

        public static final String WF_GUIDE_XMJDGS = "/authentication/wf/xmxd/xmgl/xmxd/showXmjdgs";

    /**
     * 个人模版
     */
    public static final String GG_WDMB = "/authentication/base/xtgl/xtgl/wdmb/selectwdmb";
        /**
         * 价备人树
         */
        public static final String JBR_TREE = "/authentication/base/zzqx/zzjggl/zzjggl/pub/Gg_rySingleSelect/selectJbr";
        /**
         * 采购阶段规则
         */
        public static final String WF_GUIDE_CGJDGS = "/authentication/wf/xmxd/xmgl/xmxd/showCgjdgs";

        /**系统级模板**/
        public static final String XBJ_XJDMBXX = "/authentication/base/xtgl/xtgl/xjdmb/selectxjdmb";
}
