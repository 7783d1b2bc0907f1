package com.cysabex.helper.model.wf.iface;

import com.cysabex.model.to.Wf_zxrdy_t;
import com.cysabex.model.vo.Actor;
import com.cysabex.model.vo.ProcessContext;

import java.util.List;

/**
 * 执行人查询接口业务
 */
public interface ActorGetter{
	/**
	 * 获取执行人集合
	 * @param context
	 * @param rwsz
	 * @return
	 * @throws Exception
	 */
	public List<Actor> get(ProcessContext context,Wf_zxrdy_t rwsz)throws Exception;
}
