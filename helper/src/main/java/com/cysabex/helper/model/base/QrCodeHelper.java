/*
 * Wraps three form-posted calls to the base service's QR code API: generating a code from a
 * parameter string, regenerating one by id, and fetching the parameter behind an id. Each method
 * builds its URL from the base address that ZxtxxUtil returns, posts one form field through the
 * inherited restTemplate and unwraps the ReturnValue, returning its data on success and throwing
 * MisException otherwise. The methods share no state and need no call order.
 */
package com.cysabex.helper.model.base;

import com.cysabex.core.common.MisException;
import com.cysabex.core.common.ReturnValue;
import com.cysabex.helper.common.BaseHelper;
import com.cysabex.helper.common.mvc.ZxtxxUtil;

import java.util.Map;

import org.springframework.core.ParameterizedTypeReference;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Component
public class QrCodeHelper  extends BaseHelper{
   //region your codes 1

   /**
    * @description    :生成二维码
    * @param paramJson
    * @return
    */
    public Map<String, Object> generate(String paramJson){
      String url = ZxtxxUtil.getXtnwdz("base") + "/api/qrcode/generate.json";
      // The anonymous subclass keeps the generic Map type at runtime, so the response data is read
      // as a map instead of a raw object.
      ParameterizedTypeReference<ReturnValue<Map<String, Object>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String, Object>>>() {};
      MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
      // The form key casing must match what each endpoint reads: generate uses paramJson,
      // reGenerate qrCodeId, getParam qRCodeId.
      params.add("paramJson", paramJson);
      ReturnValue<Map<String, Object>> returnValue = restTemplate.postFormForObject(url, params, typeRef);
      // The null check comes first so getState is never called on a missing response; any state
      // other than SUCCESS falls to the throw.
      if (returnValue!=null&&ReturnValue.SUCCESS == returnValue.getState()) {
         // Data is returned as sent, so a successful response may still yield null.
         return returnValue.getData();
      } else {
         // A null response gets a fixed message; otherwise the server's own text is passed on.
         throw new MisException(returnValue==null?"二维码服务无返回":returnValue.getText());
      }
    }

    /**
     * @description    :重新生成二维码
     * @param qrCodeId
     * @return
     */
    public Map<String, Object> reGenerate(String qrCodeId){
      String url = ZxtxxUtil.getXtnwdz("base") + "/api/qrcode/reGenerate.json";
      ParameterizedTypeReference<ReturnValue<Map<String, Object>>> typeRef = new ParameterizedTypeReference<ReturnValue<Map<String, Object>>>() {};
      MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
      params.add("qrCodeId", qrCodeId);
      ReturnValue<Map<String, Object>> returnValue = restTemplate.postFormForObject(url, params, typeRef);
      if (returnValue!=null&&ReturnValue.SUCCESS == returnValue.getState()) {
         return returnValue.getData();
      } else {
         throw new MisException(returnValue==null?"二维码服务无返回":returnValue.getText());
      }
    }

    /**
     * @description    :根据二维码id获取参数
     * @param qRCodeId
     * @return
     */
    public String getParam(String qRCodeId){
      String url = ZxtxxUtil.getXtnwdz("base") + "/api/qrcode/getParam.json";
      // Unlike the other two calls, the data here is read as a String.
      ParameterizedTypeReference<ReturnValue<String>> typeRef = new ParameterizedTypeReference<ReturnValue<String>>() {};
      MultiValueMap<String, Object> params = new LinkedMultiValueMap<>();
      // Renaming this key to match reGenerate would change the field the server receives.
      params.add("qRCodeId", qRCodeId);
      ReturnValue<String> returnValue = restTemplate.postFormForObject(url, params, typeRef);
      if (returnValue!=null&&ReturnValue.SUCCESS == returnValue.getState()) {
         return returnValue.getData();
      } else {
         throw new MisException(returnValue==null?"二维码服务无返回":returnValue.getText());
      }
    }

   //endregion your codes 1
}
