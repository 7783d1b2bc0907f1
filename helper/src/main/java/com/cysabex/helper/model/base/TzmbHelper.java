/*
 * Builds and posts notification messages (TzMessage_v) to the "base" service under /api/tzmb/.
 * sendMessage and deleteMessage take a ready message and turn any exception from the request into
 * an error ReturnValue, so they report failure only through the returned state. The email and SMS
 * builders fill a new message from their arguments, join the recipients with commas and post to
 * the same sendMessage endpoint. They do not catch, so request failures propagate to the caller.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.core.common.util.FileUtil;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;
import com.cysabex.model.vo.TzMessage_v;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;

/**
 * 通知模板类
 */
@Component
public class TzmbHelper extends BaseHelper {
    /**
     * 发送消息
     * @param tzMessage_v
     * @return
     */
    public ReturnValue<String> sendMessage(TzMessage_v tzMessage_v) {
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/tzmb/sendMessage.json";

        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {

        };
        // The success instance is only a starting value: the try replaces it with the service
        // reply, and the catch replaces it with an error instance built from the exception.
        ReturnValue<String> returnValue = ReturnValue.newSuccessInstance();
        try{
            returnValue = restTemplate.postJsonForObject(url, tzMessage_v,
                    typeRef);
        }
        catch (Exception ex){
            returnValue = ReturnValue.newErrorInstance(ex);
        }

        return returnValue;
    }

    /**
     * 删除已发送消息
     * @param tzMessage_v
     * @return
     */
    public ReturnValue<String> deleteMessage(TzMessage_v tzMessage_v) {
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/tzmb/deleteMessage.json";

        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {

        };
        // Uses the same catch-all handling as sendMessage, so a failed delete comes back as an
        // error state rather than an exception.
        ReturnValue<String> returnValue = ReturnValue.newSuccessInstance();
        try{
            returnValue = restTemplate.postJsonForObject(url, tzMessage_v,
                    typeRef);
        }
        catch (Exception ex){
            returnValue = ReturnValue.newErrorInstance(ex);
        }

        return returnValue;
    }

    public ReturnValue<String> sendEmailMessageByMb(String gg_zz_id, String ywbh, String ywmc, String mbbs, List<String> emailAddresses, Map<String, Object> parameters, File... emailAttachments){
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/tzmb/sendMessage.json";

        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
        };

        TzMessage_v tzMessage_v = new TzMessage_v();
        tzMessage_v.setZzid(gg_zz_id);
        tzMessage_v.setYwbh(ywbh);
        tzMessage_v.setYwmc(ywmc);
        tzMessage_v.setMbbs(mbbs);
        // The recipients become one comma-separated string, for example [A, B] becomes "A,B"; a
        // null list yields null from StringUtils.join.
        tzMessage_v.setReceive_address(StringUtils.join(emailAddresses, ","));
        tzMessage_v.setParamMap(parameters);
        // This method sets type 2 and sendSmsMessageByMb sets type 1; both post to the same
        // endpoint with the other common fields filled the same way.
        tzMessage_v.setType(2);
        // The check covers an explicitly passed null array; a call with no attachments passes an
        // empty array and the loop does nothing. Each file is attached under its own name, with
        // content from FileUtil.encodeBase64.
        if(emailAttachments != null){
            for(File emailAttachment : emailAttachments){
                tzMessage_v.attach(emailAttachment.getName(),FileUtil.encodeBase64(emailAttachment));
            }
        }

        // There is no try/catch here, unlike sendMessage, so an exception from the request reaches
        // the caller.
        return restTemplate.postJsonForObject(url, tzMessage_v, typeRef);
    }

    public ReturnValue<String> sendSmsMessageByMb(String gg_zz_id, String ywbh, String ywmc, String mbbs, List<String> mobileNumbers, Map<String, Object> parameters){
        String url = ZxtxxUtil.getXtnwdz("base") + "/api/tzmb/sendMessage.json";

        ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {
        };

        TzMessage_v tzMessage_v = new TzMessage_v();
        tzMessage_v.setZzid(gg_zz_id);
        tzMessage_v.setYwbh(ywbh);
        tzMessage_v.setYwmc(ywmc);
        tzMessage_v.setMbbs(mbbs);
        tzMessage_v.setReceive_address(StringUtils.join(mobileNumbers, ","));
        tzMessage_v.setParamMap(parameters);
        // This path attaches no files; apart from that and the type value, it matches the email
        // builder.
        tzMessage_v.setType(1);

        return restTemplate.postJsonForObject(url, tzMessage_v, typeRef);
    }

}
