/*
 * Sends push messages to the HTTP endpoint named in PushProperties. sendPush only logs when
 * pushing is disabled, rejects empty content, joins the user ids into one comma-separated "users"
 * field, posts the map through the helper's restTemplate, and parses the text reply as JSON to
 * check its "code". main is a standalone check that posts fixed test content with a plain Spring
 * RestTemplate to the address in system property eps.push.server_http or to a built-in default.
 */
package com.cysabex.helper.model.push;

import com.alibaba.fastjson.JSONObject;
import com.cysabex.helper.common.BaseHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Component;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * push消息发送模型方法
 */
@Component
public class PushHelper extends BaseHelper
{
    @Autowired
    private PushProperties properties;

    /**
     * 推送
     *
     * @param userIds 用户id
     * @param content 内容
     */
    public void sendPush(List<String> userIds, String content) {
        // The enable flag is checked before the content, so empty content while disabled is only
        // logged and never rejected.
        if(!properties.getEnable()){
            log.info("push被调用，但未开启："+content);
            return;
        }
        if (content == null || content.equals("")) {
            throw new IllegalArgumentException("推送内容不能为空");
        } else {
            String url = properties.getServer_http();
            Map<String, Object> request = new HashMap<String, Object>();
            // A null or empty userIds leaves the "users" key out entirely. Otherwise the ids are
            // joined with commas, e.g. ["a","b","c"] becomes "a,b,c".
            if (userIds != null && userIds.size() > 0) {
                StringBuilder users = new StringBuilder();
                for (int i = 0; i < userIds.size(); i++) {
                    if (i > 0) {
                        users.append(",");
                    }
                    users.append(userIds.get(i));
                }
                request.put("users", users.toString());
            }
            request.put("content", content);
            log.info("push接口发送数据："+request);
            // The reply is taken as raw text and parsed with fastjson below.
            String res = restTemplate.postJsonForObject(url, request, String.class);
            // A null reply is logged as a failure and the method returns without an exception.
            if(res==null){
                log.error("调用失败:"+request);
                return;
            }
            JSONObject json = JSONObject.parseObject(res);
            // Only code "0" writes a log line; any other code passes without a log entry.
            if (json.getString("code").equals("0")) {
                log.debug("调用推送接口成功");
            }
        }
    }

    public static void main(String[] args) {
        RestTemplate restTemplate = new RestTemplate();
        Map<String, Object> request = new HashMap<String, Object>();
        request.put("content", "测试推送内容舒服的沙发沙发");
        try {
            // The plain RestTemplate here needs explicit headers: a JSON content type in UTF-8 and
            // an Accept of JSON, with the map as the body that Spring's converters serialize.
            HttpHeaders headers = new HttpHeaders();
            MediaType type = MediaType.parseMediaType("application/json; charset=UTF-8");
            headers.setContentType(type);
            headers.add("Accept", MediaType.APPLICATION_JSON.toString());
            HttpEntity<Object> jsonEntity = new HttpEntity<Object>(request, headers);
            // The system property, when set, overrides the built-in endpoint.
            String res = restTemplate.postForObject(System.getProperty("eps.push.server_http", "http://203.0.113.10:7790/push"), jsonEntity, String.class);
            if(res==null){
                System.out.println("调用失败");
            }
            System.out.println(res);
            JSONObject json = JSONObject.parseObject(res);
            if (json.getString("code").equals("0")) {
                System.out.println("调用推送接口成功");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
