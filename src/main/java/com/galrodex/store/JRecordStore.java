package com.galrodex.store;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

/** ----------------------------------------------------------------------
FileName:		JRecordStore
Functionality:  RecordStored related works are having here.                                                
----------------------------------------------------------------------
 */
public class JRecordStore {

	/**
	 * Stateless singleton. Every method takes the RecordStore to act on, and callers own opening
	 * and closing it.
	 */
	private static final JRecordStore instance= new JRecordStore();
	
	private JRecordStore(){
		
	}
	
	public static JRecordStore getInstance(){
		return instance;
	}
	
	/**
	 * Function used for open the record store .
	 * @param recordStoreName
	 * @return RecordStore
	 */
	public RecordStore openRecStore(String recordStoreName) {
		// Creates the store if it is absent. AUTHMODE_ANY with writable set to true lets other
		// MIDlet suites read and write it. Returns null if the open fails, because the exception
		// is only printed.
		RecordStore recordStore = null;	
		try{		
			recordStore = RecordStore.openRecordStore(recordStoreName, true,
					RecordStore.AUTHMODE_ANY, true);
		}catch (Exception e){
			e.printStackTrace();
		}
		return recordStore;
	}
	
	/**
	 * Function used for close the record store .
	 * @param recordStore
	 * @return void
	 */
	public void closeRecStore(RecordStore recordStore) {
		try{		
			recordStore.closeRecordStore();
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Function used for delete the record store .
	 * @param recordStoreName
	 * @return void
	 */
	public void deleteRecStore(String recordStoreName) {
		// listRecordStores returns null when this suite owns no stores, and in that case nothing
		// is deleted.
		if (RecordStore.listRecordStores() != null) {
			try{		
				RecordStore.deleteRecordStore(recordStoreName);
			}catch (Exception e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Function used for write the give string in the recorstore. 
	 * @param rec
	 * @param recordStore
	 * @return void
	 */
	public void writeRecord(String rec, RecordStore recordStore) {
		// getBytes uses the platform default encoding. The read methods decode with the same
		// default, so text round-trips on the same device.
		byte[] outByteRec = rec.getBytes();
		try{
			recordStore.addRecord(outByteRec, 0, outByteRec.length);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Function used for update the record in the recordstore .
	 * @param recId
	 * @param rec
	 * @param recordStore
	 * @return void
	 */
	public void updateRecord (int recId, String rec, RecordStore recordStore) {
		byte[] outByteRec = rec.getBytes();
		try{
			// setRecord works only on an existing id. An unknown id throws, and the exception is
			// printed, not passed on.
			recordStore.setRecord(recId, outByteRec, 0, outByteRec.length);
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Function used for delete the record in the recordstore .
	 * @param recordStore
	 * @param recordId
	 * @return void
	 */
	public void deleteRecord(RecordStore recordStore, int recordId)throws Exception{
		// Unlike the other record methods, failures here propagate to the caller.
		recordStore.deleteRecord(recordId);
	}
	
	/**
	 * Function used for check particular record exists in the recordstore .
	 * @param recordStore
	 * @param rec
	 * @return boolean
	 */
	public boolean isRecordExists(RecordStore recordStore, String rec) {
		try {
			// The buffer starts at 5 bytes and grows only for larger records, then is reused. len
			// limits decoding, so leftover bytes from an earlier, longer record are ignored.
			byte[] recData = new byte[5];
			// Record ids run from 1 up to the next id to be given; the id of a deleted record is
			// passed over.
			for(int i = 1; i < recordStore.getNextRecordID(); i++) try {
				if(recordStore.getRecordSize(i)>recData.length)
					recData = new byte[recordStore.getRecordSize(i)];
				//get record from the record store
				int len = recordStore.getRecord(i, recData, 0);
				String recordVal = new String(recData,0,len);
				System.out.println(recordVal);
				if(recordVal.equals(rec))
					return true;
			} catch (InvalidRecordIDException deleted) {
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Function used for loading all the respective records given recordstore.
	 * @param recordStore
	 * @return String
	 */
	public String readRecords(RecordStore recordStore){
		// Every record is decoded, but only the last one is returned. An empty store gives "".
		String recordVal="";
		try {
			//get data from the record
			byte[] recData = new byte[5];
			// The id of a deleted record is passed over.
			for(int i = 1; i < recordStore.getNextRecordID(); i++) try {
				if(recordStore.getRecordSize(i)>recData.length)
					recData = new byte[recordStore.getRecordSize(i)];
				//get record from the record store
				int len = recordStore.getRecord(i, recData, 0);
				recordVal = new String(recData,0,len);
			} catch (InvalidRecordIDException deleted) {
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return recordVal;
	}
	
	/**
	 * Function used for get particular record given particular position. 
	 * @param recordStore
	 * @param recordId
	 * @return String
	 */
	public String getRecord(RecordStore recordStore, int recordId){
		// Returns "" for a missing id or any other failure.
		String recordVal="";
		
		try {
			//get data from the record
			byte[] recData = new byte[5];
			if(recordStore.getRecordSize(recordId)>recData.length)
				recData = new byte[recordStore.getRecordSize(recordId)];
			//get record from the record store
			int len = recordStore.getRecord(recordId, recData, 0);
			recordVal = new String(recData,0,len);
		}catch(Exception e) {
			e.printStackTrace();
		}
		return recordVal;
	}
	
	/**
	 * Function used for get record position.
	 * @param recordStore
	 * @param rec
	 * @return int
	 */
	public int getRecordPosition(RecordStore recordStore, String rec) {
		String recordVal = null;
		try {
			//get data from the record
			byte[] recData = new byte[5];
			// A match returns its record id, and the id of a deleted record is passed over. The
			// method returns -1 when there is no match or when an error occurs.
			for(int i = 1; i < recordStore.getNextRecordID(); i++) try {
				if(recordStore.getRecordSize(i)>recData.length)
					recData = new byte[recordStore.getRecordSize(i)];
				//get record from the record store
				int len = recordStore.getRecord(i, recData, 0);
				recordVal = new String(recData,0,len);
				if(recordVal.equals(rec))
					return i;
			} catch (InvalidRecordIDException deleted) {
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
	
	/**
	 * Function used for get all the record store table.
	 * @return String []
	 */
	public String[] getAllRecordTables(){
		// Returns null when this suite owns no record stores.
		return RecordStore.listRecordStores();
	}
}
