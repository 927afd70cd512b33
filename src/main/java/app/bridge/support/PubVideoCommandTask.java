/*
 * Runnable that, when run, sends the stored parameter map as a pubVideoCmd event through the
 * bridge's target, on whatever thread runs it.
 */
package app.bridge.support;

import java.util.Map;

public final class PubVideoCommandTask implements Runnable {
  public final Communicator bridge;

  public final Map params;

  @Override
  public final void run() {
    bridge.target.sendEvent("pubVideoCmd", params);
  }

  public PubVideoCommandTask(Communicator bridge_, Map params_) {
    bridge = bridge_;
    params = params_;
  }
}
