package com.quabelix.mobile.soap.services.generated;

/**
 * Message of the GetUserGroups operation; no caller reads or sets a member.
 */
public class McwfUsersGetUserGroupsIn implements java.io.Serializable {
}
