package com.quabelix.mobile.soap.services.generated;

/**
 * Message of the DiscoverUsersGroups operation; no caller reads or sets a member.
 */
public class McwfUsersDiscoverUsersGroupsIn implements java.io.Serializable {
}
