package unnamed;

/** The answer to DeviceInfoController's device-info bid request: a bid response. */
public class DeviceInfoResponse extends BidResponse {
}
