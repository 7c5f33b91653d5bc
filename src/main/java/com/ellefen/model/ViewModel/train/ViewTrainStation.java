/*
 * Wraps a RETEntity payload beside the inherited BeanCallOutBase fields, holding a code string,
 * two city strings, a date string and a list of TrainAppEntity rows. Each RETEntity field has a
 * plain setter and getter with no checks.
 */
package com.ellefen.model.ViewModel.train;

import com.ellefen.model.Base.BeanCallOutBase;
import com.ellefen.model.Entity.train.TrainAppEntity;

import java.io.Serializable;
import java.util.List;

public class ViewTrainStation extends BeanCallOutBase implements Serializable {
	private RETEntity RET;

	public void setRET(RETEntity RET) {
		this.RET = RET;
	}

	public RETEntity getRET() {
		return RET;
	}

	public static class RETEntity {

		private String strCode;
		private String SCITY;
		private String ECITY;
		private String IDATE;
		/**
		 * Train_App is stored and returned as the same list reference, so it is null until
		 * setTrain_App is called.
		 */
		private List<TrainAppEntity> Train_App;

		public void setStrCode(String strCode) {
			this.strCode = strCode;
		}
		public void setSCITY(String SCITY) {
			this.SCITY = SCITY;
		}
		public void setECITY(String ECITY) {
			this.ECITY = ECITY;
		}
		public void setIDATE(String IDATE) {
			this.IDATE = IDATE;
		}
		public void setTrain_App(List<TrainAppEntity> Train_App) {
			this.Train_App = Train_App;
		}
		public String getStrCode() {
			return strCode;
		}
		public String getSCITY() {
			return SCITY;
		}
		public String getECITY() {
			return ECITY;
		}
		public String getIDATE() {
			return IDATE;
		}
		public List<TrainAppEntity> getTrain_App() {
			return Train_App;
		}

	}
}
