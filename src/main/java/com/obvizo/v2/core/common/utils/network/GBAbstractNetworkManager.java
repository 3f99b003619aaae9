package com.obvizo.v2.core.common.utils.network;

/**
 * @description GBAbstractNetworkManager.java - Base of the app's HTTP clients.
 */
public abstract class GBAbstractNetworkManager {
}
