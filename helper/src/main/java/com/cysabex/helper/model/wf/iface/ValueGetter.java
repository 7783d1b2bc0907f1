package com.cysabex.helper.model.wf.iface;

import com.cysabex.model.vo.ProcessContext;

import java.util.Map;

/**
 * 值集合查询接口业务
 */
public interface ValueGetter{
	/**
	 * 获取值集合
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public Map<String,Object> get(ProcessContext context)throws Exception;
}
