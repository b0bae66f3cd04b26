/*
 * Named group with its member users, bound as a plain bean. users stays null when it is never set.
 */
package com.quabelix.rest.mobile.beans;

import java.util.List;

public class GroupBean
{
	private String groupname;
	private List<UserBean> users;

	public String getGroupname()
	{
		return groupname;
	}

	public void setGroupname(String groupname)
	{
		this.groupname = groupname;
	}

	public List<UserBean> getUsers()
	{
		return users;
	}

	public void setUsers(List<UserBean> users)
	{
		this.users = users;
	}
}
