/*
 * Holds the tenant, groups and properties bound from the provisioning JSON body. A field is null
 * when its key is missing; a body without tenant leaves getTenant null, which the service rejects.
 */
package com.quabelix.rest.mobile.beans;

import com.quabelix.beans.TenantBean;

import java.util.List;

/**
 * Parâmetros de provisionamento enviados pela empresa do inquilino.
 */
public class ParametersBean
{
	private TenantBean tenant;
	private List<GroupBean> groups;
	private List<PropertyBean> properties;

	public TenantBean getTenant()
	{
		return tenant;
	}

	public void setTenant(TenantBean tenant)
	{
		this.tenant = tenant;
	}

	public List<GroupBean> getGroups()
	{
		return groups;
	}

	public void setGroups(List<GroupBean> groups)
	{
		this.groups = groups;
	}

	public List<PropertyBean> getProperties()
	{
		return properties;
	}

	public void setProperties(List<PropertyBean> properties)
	{
		this.properties = properties;
	}
}
