package com.cysabex.helper.model.wf.iface;

import com.cysabex.model.to.Wf_rwsczdy_t;
import com.cysabex.model.vo.ProcessContext;
import com.cysabex.model.vo.SubmitResult;
import com.cysabex.model.vo.SubmitTask;

import java.util.List;

/**
 * 任务生成接口
 */
public interface TaskGenerator{
	/**
	 * 获取下一节点任务集合
	 * @param context
	 * @param rwsz 
	 * @return
	 * @throws Exception
	 */
	public List<SubmitTask> get(ProcessContext context,Wf_rwsczdy_t rwsz,String filterRole) throws Exception;
	/**
	 * 执行方法
	 * @param context
	 * @param rwsz 
	 * @return
	 * @throws Exception
	 */
	public SubmitResult execute(ProcessContext context,Wf_rwsczdy_t rwsz) throws Exception;
}
