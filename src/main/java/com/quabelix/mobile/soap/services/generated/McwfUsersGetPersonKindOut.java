package com.quabelix.mobile.soap.services.generated;

/**
 * Message of the GetPersonKind operation; no caller reads or sets a member.
 */
public class McwfUsersGetPersonKindOut implements java.io.Serializable {
}
