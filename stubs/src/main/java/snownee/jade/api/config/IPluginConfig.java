// Stand-in for the Jade API type IPluginConfig; holds only the members this project calls.
package snownee.jade.api.config;

public interface IPluginConfig {}
