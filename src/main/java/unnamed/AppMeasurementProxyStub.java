/*
 * A binder stub that turns each incoming transaction code from 1 to 19 into a call on
 * AppMeasurementProxyImpl, which it reaches by casting this, or into a task submitted to that
 * object's client tracker. Each case reads its arguments from the request parcel in a fixed order,
 * which must match the order the sender wrote them. Most cases then call ParcelUtil.enforceNoData
 * before acting. Cases that only trigger work break out to a shared tail that writes an empty
 * no-exception reply. Cases that produce a value write the no-exception header and the value
 * themselves, then return true.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.List;
import java.util.Map;

public abstract class AppMeasurementProxyStub extends BinderBase implements IMeasurementService {
    public AppMeasurementProxyStub() {
        // The descriptor string goes to the BinderBase constructor.
        super("com.google.android.gms.ads.measurement.IAppMeasurementProxy");
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2) {
        // z holds the boolean argument that only case 5 reads.
        boolean z = false;
        switch (i) {
            // Case 1 submits the same LogEventTask as case 2 but never waits on its holder, so its
            // reply carries only the no-exception header.
            case 1:
                Bundle bundle = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtil.enforceNoData(parcel);
                ErrorTracker errorTracker = ((AppMeasurementProxyImpl) this).client.tracker;
                // The getClass() result is discarded; its only effect is a NullPointerException
                // here if the tracker is null, before any task is built.
                errorTracker.getClass();
                ResultHolder resultHolder = new ResultHolder();
                errorTracker.submit(new LogEventTask(errorTracker, bundle, resultHolder));
                break;
            case 2:
                Bundle bundle2 = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtil.enforceNoData(parcel);
                ErrorTracker errorTracker2 = ((AppMeasurementProxyImpl) this).client.tracker;
                errorTracker2.getClass();
                ResultHolder resultHolder2 = new ResultHolder();
                errorTracker2.submit(new LogEventTask(errorTracker2, bundle2, resultHolder2));
                // Case 2 blocks the binder thread on the holder that its task fills, passing 5000L
                // to await, and sends back whatever bundle that returns.
                Bundle await = resultHolder2.await(5000L);
                parcel2.writeNoException();
                ParcelUtil.writeBundle(parcel2, await);
                return true;
            case 3:
                String readString = parcel.readString();
                String readString2 = parcel.readString();
                Bundle bundle3 = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtil.enforceNoData(parcel);
                ((AppMeasurementProxyImpl) this).logEvent(readString, readString2, bundle3);
                break;
            case 4:
                String readString3 = parcel.readString();
                String readString4 = parcel.readString();
                // The binder is read right after the two strings, so the sender must write it in
                // that position.
                BinderWrapper readStrongBinder = ParcelReader.readBinder(parcel, parcel);
                AppMeasurementProxyImpl appMeasurementProxyImpl = (AppMeasurementProxyImpl) this;
                // A null binder reaches SetUserPropertyTask as a null value instead of being
                // unwrapped.
                Object unwrapped = readStrongBinder != null ? ActivityWrapper.unwrap(readStrongBinder) : null;
                ErrorTracker errorTracker3 = appMeasurementProxyImpl.client.tracker;
                errorTracker3.getClass();
                errorTracker3.submit(new SetUserPropertyTask(errorTracker3, readString3, readString4, unwrapped));
                break;
            case 5:
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                ClassLoader classLoader = ParcelUtil.classLoader;
                // Any nonzero int reads as true, so a sender writing 2 gets the same result as one
                // writing 1.
                if (parcel.readInt() != 0) {
                    z = true;
                }
                ParcelUtil.enforceNoData(parcel);
                // Unlike the submitting cases, this query runs on the binder thread, and its map
                // is written straight into the reply.
                Map userProperties = ((AppMeasurementProxyImpl) this).client.tracker.getUserProperties(readString5, readString6, z);
                parcel2.writeNoException();
                parcel2.writeMap(userProperties);
                return true;
            case 6:
                String readString7 = parcel.readString();
                ParcelUtil.enforceNoData(parcel);
                // The count is returned as a plain int after the no-exception header.
                int userPropertyCount = ((AppMeasurementProxyImpl) this).client.tracker.getUserPropertyCount(readString7);
                parcel2.writeNoException();
                parcel2.writeInt(userPropertyCount);
                return true;
            case 7:
                Bundle bundle4 = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtil.enforceNoData(parcel);
                ErrorTracker errorTracker4 = ((AppMeasurementProxyImpl) this).client.tracker;
                errorTracker4.getClass();
                errorTracker4.submit(new SetConsentTask(errorTracker4, bundle4));
                break;
            case 8:
                String readString8 = parcel.readString();
                String readString9 = parcel.readString();
                Bundle bundle5 = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtil.enforceNoData(parcel);
                ErrorTracker errorTracker5 = ((AppMeasurementProxyImpl) this).client.tracker;
                errorTracker5.getClass();
                errorTracker5.submit(new SetEventParamsTask(errorTracker5, readString8, readString9, bundle5));
                break;
            case 9:
                String readString10 = parcel.readString();
                String readString11 = parcel.readString();
                ParcelUtil.enforceNoData(parcel);
                List conditionalUserProperties = ((AppMeasurementProxyImpl) this).client.tracker.getConditionalUserProperties(readString10, readString11);
                parcel2.writeNoException();
                parcel2.writeList(conditionalUserProperties);
                return true;
            // Cases 10, 11, 12, 16, 17 and 18 read no arguments and write a single value.
            case 10:
                String str = ((AppMeasurementProxyImpl) this).getGmpAppId();
                parcel2.writeNoException();
                parcel2.writeString(str);
                return true;
            case 11:
                String str2 = ((AppMeasurementProxyImpl) this).getAppId();
                parcel2.writeNoException();
                parcel2.writeString(str2);
                return true;
            case 12:
                long j = ((AppMeasurementProxyImpl) this).getCurrentTime();
                parcel2.writeNoException();
                parcel2.writeLong(j);
                return true;
            case 13:
                String readString12 = parcel.readString();
                ParcelUtil.enforceNoData(parcel);
                ((AppMeasurementProxyImpl) this).setUserId(readString12);
                break;
            case 14:
                String readString13 = parcel.readString();
                ParcelUtil.enforceNoData(parcel);
                ((AppMeasurementProxyImpl) this).setCurrentScreen(readString13);
                break;
            case 15:
                // Case 15 reads the listener binder before its two strings, the reverse of the
                // order in case 4.
                BinderWrapper asInterface = BinderWrapper.Stub.asInterface(parcel.readStrongBinder());
                String readString14 = parcel.readString();
                String readString15 = parcel.readString();
                ParcelUtil.enforceNoData(parcel);
                ((AppMeasurementProxyImpl) this).registerListener(asInterface, readString14, readString15);
                break;
            case 16:
                String str3 = ((AppMeasurementProxyImpl) this).getCachedAppInstanceId();
                parcel2.writeNoException();
                parcel2.writeString(str3);
                return true;
            case 17:
                String str4 = ((AppMeasurementProxyImpl) this).getAppName();
                parcel2.writeNoException();
                parcel2.writeString(str4);
                return true;
            case 18:
                String str5 = ((AppMeasurementProxyImpl) this).getAppInstanceId();
                parcel2.writeNoException();
                parcel2.writeString(str5);
                return true;
            case 19:
                Bundle bundle6 = (Bundle) ParcelUtil.readParcelable(parcel, Bundle.CREATOR);
                ParcelUtil.enforceNoData(parcel);
                ((AppMeasurementProxyImpl) this).setConditionalUserProperty(bundle6);
                break;
            // An unknown code returns false without writing anything to the reply.
            default:
                return false;
        }
        // Shared tail for every case that breaks: the caller gets only the no-exception header.
        parcel2.writeNoException();
        return true;
    }
}
