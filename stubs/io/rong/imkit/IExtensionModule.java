// Stand-in for RongCloud IMKit's io.rong.imkit.IExtensionModule (chat service not available
// here): a module of the input bar's extras (plugins), registered with RongExtensionManager.
package io.rong.imkit;

public interface IExtensionModule {
}
