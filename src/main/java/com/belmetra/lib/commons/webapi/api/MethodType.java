/*
 * HTTP methods AbstractNormalWebApi switches on to pick get or post.
 */
package com.belmetra.lib.commons.webapi.api;

public enum MethodType {
    POST, GET;
}
