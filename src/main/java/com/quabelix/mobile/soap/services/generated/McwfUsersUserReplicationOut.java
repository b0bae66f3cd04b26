package com.quabelix.mobile.soap.services.generated;

/**
 * Message of the UserReplication operation; no caller reads or sets a member.
 */
public class McwfUsersUserReplicationOut implements java.io.Serializable {
}
