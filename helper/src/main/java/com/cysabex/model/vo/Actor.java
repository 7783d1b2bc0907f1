/*
 * Mutable bean with eight string properties: id and name, plus id/name pairs for dept, org and
 * role.
 */
package com.cysabex.model.vo;

/**
 * 执行人员
 *
 */
public class Actor {

	private String id;

	private String name;

	/**
	 * The id and name in each pair are independent fields. Setting deptid does not fill deptName,
	 * so a caller must set both members of a pair to keep them in step.
	 */
	private String deptid;

	private String deptName;

	private String orgid;

	private String orgName;

	private String roleid;

	private String roleName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getOrgid() {
		return orgid;
	}

	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
}
