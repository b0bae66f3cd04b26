package com.quabelix.mobile.soap.services.generated;

/**
 * Message of the PersonExists operation; no caller reads or sets a member.
 */
public class McwfUsersPersonExistsIn implements java.io.Serializable {
}
