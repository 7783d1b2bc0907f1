package com.cysabex.helper.model.wf.iface;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.model.vo.ProcessContext;

/**
 * 事件监听器
 */
public interface EventListener{
	/**
	 * 进入待办
	 * @param context
	 * @return
	 * @throws Exception 
	 */
	public ReturnValue enter(ProcessContext context) throws Exception;
	/**
	 * 离开待办
	 * @param context
	 * @return
	 * @throws Exception 
	 */
	public ReturnValue leave(ProcessContext context) throws Exception;
	/**
	 * 退回办理
	 * @param context
	 * @return
	 * @throws Exception
	 */
	public ReturnValue back(ProcessContext context) throws Exception;
}
