/*
 * REST endpoints under api/biz that the workflow engine calls into a subsystem. Each endpoint
 * takes a Spring bean name from the path, looks it up with SpringBeanUtil and casts it to the
 * expected interface: ValueGetter, ActorGetter, EventListener, DataTabChecker or BizidChanger. It
 * then hands that bean a ProcessContext built from path variables or taken from the request body.
 * The POST getActors and bizidChanger endpoints catch exceptions, log the stack trace and return
 * an error ReturnValue holding only the message. The other endpoints let exceptions propagate to
 * Spring.
 */
package com.cysabex.helper.model.wf;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.ExceptionUtil;
import com.cysabex.core.common.util.SpringBeanUtil;
import com.cysabex.helper.model.wf.iface.ActorGetter;
import com.cysabex.helper.model.wf.iface.BizidChanger;
import com.cysabex.helper.model.wf.iface.DataTabChecker;
import com.cysabex.helper.model.wf.iface.EventListener;
import com.cysabex.helper.model.wf.iface.ValueGetter;
import com.cysabex.model.to.Wf_zxrdy_t;
import com.cysabex.model.vo.Actor;
import com.cysabex.model.vo.ProcessContext;
import com.cysabex.model.vo.ProcessInstance;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 工作流需要调用的基类接口，这个必须在各个子系统中添加
 */
@RestController
@RequestMapping("api/biz")
public class BizApi
{
    private final static Logger logger = LoggerFactory.getLogger(BizApi.class);

    /**
     * 获取字段值
     */
    @RequestMapping(value = "/getVars/{sxl}/{bizid}")
    public @ResponseBody
    Map<String, Object> getVars(@PathVariable("sxl") String sxl, @PathVariable("bizid") String bizid) throws Exception {
        // Logs the bean name and the business id for each call.
        logger.info("实现类:{};业务编号:{}", sxl, bizid);
        // The bean name comes straight from the URL. A bean of another type fails here with
        // ClassCastException.
        ValueGetter valueGetter = (ValueGetter) SpringBeanUtil.getBean(sxl);
        // The context carries only the business id.
        return valueGetter.get(new ProcessContext(bizid));
    }

    /**
     * 获取执行人员
     */
    @RequestMapping(value = "/getActors/{bizid}/{orgid}/{initiator}/{zxrdy_sxl}/{zxrdy_zxrdyjg}")
    public @ResponseBody
    List<Actor> getActors(@PathVariable("bizid") String bizid,
                          @PathVariable("orgid") String orgid,
                          @PathVariable("initiator") String initiator,
                          @PathVariable("zxrdy_sxl") String zxrdy_sxl,
                          @PathVariable("zxrdy_zxrdyjg") String zxrdy_zxrdyjg) throws Exception {
        // The executor definition carries only zxrdyjg in this five-segment form, and the first
        // ProcessContext argument is left null.
        ActorGetter actorGetter = (ActorGetter) SpringBeanUtil.getBean(zxrdy_sxl);
        Wf_zxrdy_t wf_zxrdy_t = new Wf_zxrdy_t();
        wf_zxrdy_t.setZxrdyjg(zxrdy_zxrdyjg);
        return actorGetter.get(new ProcessContext(null, bizid, orgid, initiator), wf_zxrdy_t);
    }

    /**
     * 获取执行人员
     */
    @RequestMapping(value = "/getActors/{bizid}/{orgid}/{initiator}/{zxrdy_sxl}/{zxrdy_zxrdyjg}/{zxrdy_zxrbz}")
    public @ResponseBody
    List<Actor> getActors(@PathVariable("bizid") String bizid,
                          @PathVariable("orgid") String orgid,
                          @PathVariable("initiator") String initiator,
                          @PathVariable("zxrdy_sxl") String zxrdy_sxl,
                          @PathVariable("zxrdy_zxrdyjg") String zxrdy_zxrdyjg,
                          @PathVariable("zxrdy_zxrbz") String zxrdy_zxrbz) throws Exception {
        // Same as the five-segment form, plus zxrbz taken from the sixth path segment.
        ActorGetter actorGetter = (ActorGetter) SpringBeanUtil.getBean(zxrdy_sxl);
        Wf_zxrdy_t wf_zxrdy_t = new Wf_zxrdy_t();
        wf_zxrdy_t.setZxrdyjg(zxrdy_zxrdyjg);
        wf_zxrdy_t.setZxrbz(zxrdy_zxrbz);
        return actorGetter.get(new ProcessContext(null, bizid, orgid, initiator), wf_zxrdy_t);
    }

    /**
     * 获取执行人员
     */
    @RequestMapping(value = "/getActors/{zxrdy_sxl}/{zxrdy_zxrdyjg}/{zxrdy_zxrbz}/{zxrdy_id}",method = RequestMethod.POST)
    public ReturnValue<List<Actor>> getActors(@RequestBody ProcessContext processContext,
                               @PathVariable("zxrdy_sxl") String zxrdy_sxl,
                               @PathVariable("zxrdy_zxrdyjg") String zxrdy_zxrdyjg,
                               @PathVariable("zxrdy_zxrbz") String zxrdy_zxrbz,
                               @PathVariable("zxrdy_id") String zxrdy_id) {
        // Starts as success and is replaced by an error instance if anything below throws, so a
        // failed result carries no data.
        ReturnValue<List<Actor>> returnValue = ReturnValue.newSuccessInstance();
        // Here the executor definition also gets its id from the path.
        Wf_zxrdy_t wf_zxrdy_t = new Wf_zxrdy_t(zxrdy_id);
        wf_zxrdy_t.setZxrdyjg(zxrdy_zxrdyjg);
        wf_zxrdy_t.setZxrbz(zxrdy_zxrbz);
        try {
            ActorGetter actorGetter = (ActorGetter) SpringBeanUtil.getBean(zxrdy_sxl);
            List<Actor> actorList = actorGetter.get(processContext, wf_zxrdy_t);
            returnValue.setData(actorList);
        } catch (Exception e) {
            // The full stack trace stays in the log, and the caller gets only the exception
            // message.
            logger.error(ExceptionUtil.getStackTrace(e));
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }

        return returnValue;
    }

    /**
     * 结点监听器
     */
    @RequestMapping(value = "/executeEvent/{mothed_name}/{bizid}/{even_sxl}")
    public @ResponseBody
    ReturnValue executeEvent(@PathVariable("mothed_name") String mothed_name, @PathVariable("bizid") String bizid, @PathVariable("even_sxl") String even_sxl) throws Exception {
        EventListener eventListener = (EventListener) SpringBeanUtil.getBean(even_sxl);
        // Any method name other than "enter" or "leave" reaches back. For example, both
        // /executeEvent/back/1/x and /executeEvent/foo/1/x call back.
        if ("enter".equals(mothed_name)) {
            return eventListener.enter(new ProcessContext(bizid));
        } else if ("leave".equals(mothed_name)) {
            return eventListener.leave(new ProcessContext(bizid));
        } else {
            return eventListener.back(new ProcessContext(bizid));
        }
    }

    /**
     * 结点监听器
     */
    @RequestMapping(value = "/executeEvent/{mothed_name}/{even_sxl}")
    public @ResponseBody
    ReturnValue executeEvent(@RequestBody ProcessContext processContext, @PathVariable("mothed_name") String mothed_name, @PathVariable("even_sxl") String even_sxl) throws Exception {
        // Same dispatch as the three-segment form, but the full context comes from the request
        // body.
        EventListener eventListener = (EventListener) SpringBeanUtil.getBean(even_sxl);
        if ("enter".equals(mothed_name)) {
            return eventListener.enter(processContext);
        } else if ("leave".equals(mothed_name)) {
            return eventListener.leave(processContext);
        } else {
            return eventListener.back(processContext);
        }
    }

    /**
     * 页签验证器
     */
    @RequestMapping(value = "/dataTabCheck/{checkClass}",method = RequestMethod.POST)
    public ReturnValue dataTabCheck(@RequestBody ProcessContext processContext, @PathVariable("checkClass") String checkClass) {
        // The checker's ReturnValue is returned unchanged, and exceptions propagate.
        DataTabChecker dataTabChecker = (DataTabChecker) SpringBeanUtil.getBean(checkClass);
        return dataTabChecker.checkData(processContext);
    }

    /**
     * 编号变化器
     */
    @RequestMapping(value = "/bizidChanger/{even_sxl}",method = RequestMethod.POST)
    public ReturnValue<ProcessInstance> bizidChanger(@RequestBody ProcessContext processContext, @PathVariable("even_sxl") String even_sxl) {
        ReturnValue<ProcessInstance> returnValue = ReturnValue.newSuccessInstance();
        try {
            BizidChanger bizidChanger = (BizidChanger) SpringBeanUtil.getBean(even_sxl);
            // Only the business id from the posted context is passed to the changer.
            ProcessInstance processInstance = bizidChanger.getBizidByXmid(processContext.getBizid());
            returnValue.setData(processInstance);
        } catch (Exception e)
        {
            logger.error(ExceptionUtil.getStackTrace(e));
            returnValue = ReturnValue.newErrorInstance(e.getMessage());
        }
        return returnValue;
    }
}
