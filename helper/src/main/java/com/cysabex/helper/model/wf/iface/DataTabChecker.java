package com.cysabex.helper.model.wf.iface;

import com.cysabex.core.common.ReturnValue;
import com.cysabex.model.vo.ProcessContext;

/**
 * 业务数据完整性
 */
public interface DataTabChecker{
	/**
	 * 业务数据完整性检查
	 * @param context
	 * @return
	 */
	public ReturnValue checkData(ProcessContext context);
}
