package com.cysabex.helper.model.wf.iface;

import com.cysabex.model.vo.ProcessInstance;

/**
 * businesskey 转换
 */
public interface BizidChanger{
	/**
	 * 业务id转hbm流程id
	 * @param bizid
	 * @return
	 */
	public ProcessInstance getXmidByBizid(String bizid);
	/**
	 * hbm流程id转业务id
	 * @param xmid
	 * @return
	 */
	public ProcessInstance getBizidByXmid(String xmid);
}
