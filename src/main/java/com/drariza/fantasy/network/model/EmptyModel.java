/*
 * Has no fields, so Gson maps any JSON object onto it and ignores every key.
 */
package com.drariza.fantasy.network.model;

public class EmptyModel {
}
