/*
 * Host-side value getter bean that answers any workflow context with a one-entry map holding only
 * that context's bizid.
 */
package com.cysabex.example;

import com.cysabex.helper.model.wf.iface.ValueGetter;
import com.cysabex.model.vo.ProcessContext;

import java.util.Collections;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * 宿主应用提供的取值器，工作流服务通过 api/biz/getVars/demoValueGetter/{bizid} 回调
 */
@Component("demoValueGetter")
public class DemoValueGetter implements ValueGetter {

	@Override
	public Map<String, Object> get(ProcessContext context) {
		// singletonMap returns an immutable map with exactly one key, "bizid"; a null bizid
		// becomes a null value.
		return Collections.singletonMap("bizid", context.getBizid());
	}
}
