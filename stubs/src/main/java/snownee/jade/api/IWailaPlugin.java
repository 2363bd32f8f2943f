// Stand-in for the Jade API type IWailaPlugin; holds only the members this project calls.
package snownee.jade.api;

public interface IWailaPlugin {
    void register(IWailaCommonRegistration registration);
    void registerClient(IWailaClientRegistration registration);
}
