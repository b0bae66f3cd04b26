/*
 * Stand-in for the licence ("proprietária") library, which is the maker's and cannot be had:
 * only the members the service calls.
 */
package com.quabelix.proprietary.security;

public interface IProprietarySystem
{
	int getCode();

	IProprietaryBaseModule getModule(int code);
}
