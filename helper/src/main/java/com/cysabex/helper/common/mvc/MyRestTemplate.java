/*
 * Wraps a Spring RestTemplate so that each outgoing request carries a token query parameter. Each
 * public method first passes the URL through appendToken, then builds the request entity as JSON
 * or form data and delegates to the wrapped template. Any failure is logged with the caller's
 * arguments and rethrown unchanged, so callers see the original exception. The wrapped template
 * must be supplied through setRestTemplate before any request method is used, since no method
 * checks for it.
 */
package com.cysabex.helper.common.mvc;

import com.cysabex.core.common.util.token.TokenUtils;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RequestCallback;
import org.springframework.web.client.ResponseExtractor;
import org.springframework.web.client.RestClientException;
import org.springframework.web.client.RestTemplate;

public class MyRestTemplate {

    protected final Logger log = LoggerFactory.getLogger(getClass());

    /**
     * The template that actually performs each request; it is set only through setRestTemplate, so
     * the owner decides its configuration.
     */
    private RestTemplate restTemplate;

    public void setRestTemplate(RestTemplate restTemplate) {
        this.restTemplate = restTemplate;
    }

    /**
     * 增加token访问串
     * @param url
     * @return
     */
    private String appendToken(String url) {
        // A blank URL is returned unchanged, so no token is added and the wrapped template
        // receives the blank value.
        if (StringUtils.isBlank(url))
            return url;

        String myurl = null;
        if (url.indexOf("?")==-1) {
            myurl = url+"?token=" + TokenUtils.createToken();
        }else{
            myurl = url+"&token=" + TokenUtils.createToken();
        }
        return myurl;
    }

    /**
     * GET that maps the body to a plain class; the token-bearing URL is still a template, so
     * uriVariables are expanded by the wrapped template.
     */
    public <T> T getForObject(String url, Class<T> responseType, Object... uriVariables) throws RestClientException {
        String urlappend = appendToken(url);
        try {
            return restTemplate.getForObject(urlappend, responseType, uriVariables);
        }catch(Exception e){
            // The log shows the caller's url rather than urlappend, so the token itself does not
            // appear in the log.
            log.error("getForObject error url:{},responseType:{},uriVariables:{}",url,responseType,uriVariables);
            throw e;
        }
    }

    /**
     * Variant for generic response types such as lists, which a Class cannot describe.
     */
    public <T> T getForObject(String url, ParameterizedTypeReference<T> responseType, Object... uriVariables) throws RestClientException {
        String urlappend = appendToken(url);
        try {
            // exchange is used because getForObject cannot take a ParameterizedTypeReference; an
            // empty entity means no request body or extra headers, and only the body is returned.
            ResponseEntity<T> responseEntity = restTemplate.exchange(urlappend, HttpMethod.GET, HttpEntity.EMPTY, responseType, uriVariables);
            return responseEntity.getBody();
        }catch(Exception e){
            log.error("getForObject error url:{},responseType:{},uriVariables:{}",url,responseType,uriVariables);
            throw e;
        }
    }
    /**
     * POSTs request serialized as JSON and maps the response body to responseType.
     */
    public <T> T postJsonForObject(String url, Object request, Class<T> responseType, Object... uriVariables) throws RestClientException {
        String urlappend = appendToken(url);
        try {

            HttpHeaders headers = new HttpHeaders();

            // The content type names UTF-8 explicitly, and the Accept header asks the server for a
            // JSON reply.
            MediaType type = MediaType.parseMediaType("application/json; charset=UTF-8");

            headers.setContentType(type);

            headers.add("Accept", MediaType.APPLICATION_JSON.toString());

            // Http 请求封装了 消息头 和 消息体 。
            HttpEntity<Object> jsonEntity = new HttpEntity<Object>(request, headers);
            return restTemplate.postForObject(urlappend, jsonEntity, responseType, uriVariables);
        }catch(Exception e){
            log.error("postJsonForObject error url:{},request:{},responseType:{},uriVariables:{}",url,request,responseType,uriVariables);
            throw e;
        }
    }

    /**
     * Same JSON POST as above, but for generic response types, so it goes through exchange and
     * returns only the body.
     */
    public <T> T postJsonForObject(String url, Object request, ParameterizedTypeReference<T> responseType, Object... uriVariables) throws RestClientException {
        String urlappend = appendToken(url);
        try {

            HttpHeaders headers = new HttpHeaders();

            MediaType type = MediaType.parseMediaType("application/json; charset=UTF-8");

            headers.setContentType(type);

            headers.add("Accept", MediaType.APPLICATION_JSON.toString());

            // Http 请求封装了 消息头 和 消息体 。
            HttpEntity<Object> jsonEntity = new HttpEntity<Object>(request, headers);
            ResponseEntity<T> responseEntity = restTemplate.exchange(urlappend, HttpMethod.POST, jsonEntity, responseType, uriVariables);
            return responseEntity.getBody();
        }catch(Exception e){
            log.error("postJsonForObject error url:{},request:{},responseType:{},uriVariables:{}",url,request,responseType,uriVariables);
            throw e;
        }
    }

    /**
     * POSTs form fields as application/x-www-form-urlencoded.
     */
    public <T> T postFormForObject(String url, MultiValueMap<String, Object> paramMultiValueMap, Class<T> responseType, Object... uriVariables) {
        String urlappend = appendToken(url);
        try {
            MultiValueMap<String, Object> multiValueMap = paramMultiValueMap;
            // A null map is replaced by an empty one, so the request still goes out with an empty
            // form body instead of failing.
            if (multiValueMap == null) {
                multiValueMap = new LinkedMultiValueMap<String, Object>();
            }
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
            HttpEntity<MultiValueMap<String, Object>> formEntity = new HttpEntity<MultiValueMap<String, Object>>(multiValueMap, httpHeaders);
            return restTemplate.postForObject(urlappend, formEntity, responseType, uriVariables);
        }catch(Exception e){
            log.error("postFormForObject error url:{},paramMultiValueMap:{},responseType:{},uriVariables:{}",url,paramMultiValueMap,responseType,uriVariables);
            throw e;
        }
    }

    /**
     * Form POST for generic response types, using exchange and returning only the body.
     */
    public <T> T postFormForObject(String url, MultiValueMap<String, Object> paramMultiValueMap, ParameterizedTypeReference<T> responseType, Object... uriVariables) {
        String urlappend = appendToken(url);
        try {
            MultiValueMap<String, Object> multiValueMap = paramMultiValueMap;
            if (multiValueMap == null) {
                multiValueMap = new LinkedMultiValueMap<String, Object>();
            }
            HttpHeaders httpHeaders = new HttpHeaders();
            httpHeaders.setContentType(MediaType.APPLICATION_FORM_URLENCODED);
            HttpEntity<MultiValueMap<String, Object>> formEntity = new HttpEntity<MultiValueMap<String, Object>>(multiValueMap, httpHeaders);
            ResponseEntity<T> responseEntity = restTemplate.exchange(urlappend, HttpMethod.POST, formEntity, responseType, uriVariables);
            return responseEntity.getBody();
        }catch(Exception e){
            log.error("postFormForObject error url:{},paramMultiValueMap:{},responseType:{},uriVariables:{}",url,paramMultiValueMap,responseType,uriVariables);
            throw e;
        }
    }

    /**
     * Form POST with caller-supplied headers; unlike the other form variants it sets no content
     * type itself, so httpHeaders decides how the map is encoded.
     */
    public <T> T postFormForObject(String url, HttpHeaders httpHeaders, MultiValueMap<String, Object> paramMultiValueMap, ParameterizedTypeReference<T> responseType, Object... uriVariables) {
        String urlappend = appendToken(url);
        try {
            MultiValueMap<String, Object> multiValueMap = paramMultiValueMap;
            if (multiValueMap == null) {
                multiValueMap = new LinkedMultiValueMap<String, Object>();
            }
            HttpEntity<MultiValueMap<String, Object>> formEntity = new HttpEntity<MultiValueMap<String, Object>>(multiValueMap, httpHeaders);
            ResponseEntity<T> responseEntity = restTemplate.exchange(urlappend, HttpMethod.POST, formEntity, responseType, uriVariables);
            return responseEntity.getBody();
        }catch(Exception e){
            log.error("postFormForObject error url:{},httpHeaders:{},paramMultiValueMap:{},responseType:{},uriVariables:{}",url,httpHeaders,paramMultiValueMap,responseType,uriVariables);
            throw e;
        }
    }

    /**
     * Low-level pass-through: the callbacks control how the request is written and the response
     * read, and only the token is added here.
     */
    public <T> T execute(String url, HttpMethod method,
                                RequestCallback requestCallback, ResponseExtractor<T> responseExtractor,
                                Object... uriVariables) {
        String urlappend = appendToken(url);
        try {
            return restTemplate.execute(urlappend, method, requestCallback, responseExtractor, uriVariables);
        }catch(Exception e){
            log.error("execute error url:{},method:{},requestCallback:{},responseExtractor:{},uriVariables:{}",url,method,requestCallback,responseExtractor,uriVariables);
            throw e;
        }
    }

}
