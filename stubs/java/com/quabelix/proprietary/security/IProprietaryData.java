/*
 * Stand-in for the licence ("proprietária") library, which is the maker's and cannot be had:
 * only the members the service calls.
 */
package com.quabelix.proprietary.security;

public interface IProprietaryData
{
	String getCustomerName();

	int getCustomerCode();

	String getFileId();

	IProprietarySystem getSystem(int code);

	IProprietarySeniorModule getModule(int systemCode, int moduleCode);

	IProprietarySeniorModule getG6Module(int systemCode, int moduleCode);
}
