// Stand-in for RongCloud IMKit's io.rong.imkit.DefaultExtensionModule (chat service not available
// here): the module the kit registers by itself at init.
package io.rong.imkit;

public class DefaultExtensionModule implements IExtensionModule {
}
