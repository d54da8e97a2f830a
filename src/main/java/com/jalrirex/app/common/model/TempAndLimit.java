/*
 * Pairs a weather entry, TianqiEntity, with a limit entry, XianhaoEntity, each Parcelable, so the
 * whole object can pass through an Android Parcel. The outer writeToParcel writes tianqi and then
 * xianhao, and the protected Parcel constructor reads them back in that same order using each
 * nested class's loader. Each nested class rebuilds itself through its CREATOR from the field
 * order its own writeToParcel uses, and only some of the fields are parcelled.
 */
package com.jalrirex.app.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import core.util.base.HashUtils;

import java.util.List;

public class TempAndLimit implements Parcelable {

	private TianqiEntity tianqi;

	private XianhaoEntity xianhao;

	public void setTianqi(TianqiEntity tianqi){
		this.tianqi = tianqi;
	}
	public TianqiEntity getTianqi(){
		return this.tianqi;
	}
	public void setXianhao(XianhaoEntity xianhao){
		this.xianhao = xianhao;
	}
	public XianhaoEntity getXianhao(){
		return this.xianhao;
	}

	/**
	 * The getters for weather, aqi_pm25, aqi_level, temp and tempn pass through
	 * HashUtils.safeString. tq_img, tq_bg_img, tempc and wds are returned as stored.
	 */
	public static class TianqiEntity implements Parcelable {
		private String weather;
		private String aqi_pm25;
		private String aqi_level;
		private String temp;
		private String tempn;
		private String tq_img;
		private String tq_bg_img;
		private String tempc;
		private String wds;


		public void setWeather(String weather){
			this.weather = weather;
		}
		public String getWeather(){
			return HashUtils.safeString(weather);
		}
		public void setAqi_pm25(String aqi_pm25){
			this.aqi_pm25 = aqi_pm25;
		}
		public String getAqi_pm25(){
			return HashUtils.safeString(aqi_pm25);
		}
		public void setAqi_level(String aqi_level){
			this.aqi_level = aqi_level;
		}
		public String getAqi_level(){
			return HashUtils.safeString(aqi_level);
		}
		public void setTemp(String temp){
			this.temp = temp;
		}
		public String getTemp(){
			return HashUtils.safeString(temp);
		}
		public void setTempn(String tempn){
			this.tempn = tempn;
		}
		public String getTempc() {
			return tempc;
		}

		public void setTempc(String tempc) {
			this.tempc = tempc;
		}

		public String getWds() {
			return wds;
		}

		public void setWds(String wds) {
			this.wds = wds;
		}

		public String getTempn(){
			return HashUtils.safeString(tempn);
		}

		public String getTq_bg_img() {
			return tq_bg_img;
		}

		public void setTq_bg_img(String tq_bg_img) {
			this.tq_bg_img = tq_bg_img;
		}

		public String getTq_img() {
			return tq_img;
		}

		public void setTq_img(String tq_img) {
			this.tq_img = tq_img;
		}

		@Override
		public String toString() {
			// Leaves out tq_img, tempc and wds.
			return "TianqiEntity{" +
					"weather='" + weather + '\'' +
					", aqi_pm25='" + aqi_pm25 + '\'' +
					", aqi_level='" + aqi_level + '\'' +
					", temp='" + temp + '\'' +
					", tempn='" + tempn + '\'' +
					", tq_bg_img='" + tq_bg_img + '\'' +
					'}';
		}

		@Override
		public int describeContents() {
			// Returns 0 because no field holds a file descriptor.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Only these five strings are written, in this order. tq_img, tq_bg_img, tempc and wds
			// are not in the parcel, so they are null on the object rebuilt from it.
			dest.writeString(this.weather);
			dest.writeString(this.aqi_pm25);
			dest.writeString(this.aqi_level);
			dest.writeString(this.temp);
			dest.writeString(this.tempn);
		}

		public TianqiEntity() {
		}

		/**
		 * The reads must follow the write order exactly. Swapping, say, temp and tempn on one side
		 * only would silently put each value in the other's field.
		 */
		protected TianqiEntity(Parcel in) {
			this.weather = in.readString();
			this.aqi_pm25 = in.readString();
			this.aqi_level = in.readString();
			this.temp = in.readString();
			this.tempn = in.readString();
		}

		/**
		 * Android's Parcelable protocol finds this by its name, so it must stay a public static
		 * final field called CREATOR.
		 */
		public static final Creator<TianqiEntity> CREATOR = new Creator<TianqiEntity>() {
			@Override
			public TianqiEntity createFromParcel(Parcel source) {
				return new TianqiEntity(source);
			}

			@Override
			public TianqiEntity[] newArray(int size) {
				return new TianqiEntity[size];
			}
		};
	}

	public static class XianhaoEntity implements Parcelable {
		private String type;
		private String description;
		private List<String> time;
		private List<String> num;

		public void setTime(List<String> time){
			this.time = time;
		}
		public List<String> getTime(){
			return this.time;
		}
		public void setNum(List<String> num){
			this.num = num;
		}
		public List<String> getNum(){
			return this.num;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		@Override
		public String toString() {
			return "XianhaoEntity{" +
					"time=" + time +
					", num=" + num +
					'}';
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Only time and num are written, and type and description are not. writeStringList
			// handles a null list, and createStringArrayList returns null for it.
			dest.writeStringList(this.time);
			dest.writeStringList(this.num);
		}

		public XianhaoEntity() {
		}

		protected XianhaoEntity(Parcel in) {
			// The reads mirror the two writeStringList calls in the same order, each producing a
			// new ArrayList.
			this.time = in.createStringArrayList();
			this.num = in.createStringArrayList();
		}

		public static final Creator<XianhaoEntity> CREATOR = new Creator<XianhaoEntity>() {
			@Override
			public XianhaoEntity createFromParcel(Parcel source) {
				return new XianhaoEntity(source);
			}

			@Override
			public XianhaoEntity[] newArray(int size) {
				return new XianhaoEntity[size];
			}
		};
	}

	@Override
	public String toString() {
		return "TempAndLimit{" +
				"tianqi=" + tianqi +
				", xianhao=" + xianhao +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeParcelable records each entity's class name ahead of its data, so a null tianqi or
		// xianhao is written and read back as null.
		dest.writeParcelable(this.tianqi, flags);
		dest.writeParcelable(this.xianhao, flags);
	}

	public TempAndLimit() {
	}

	protected TempAndLimit(Parcel in) {
		// The nested classes' loader is passed so readParcelable can resolve the class name stored
		// in the parcel.
		this.tianqi = in.readParcelable(TianqiEntity.class.getClassLoader());
		this.xianhao = in.readParcelable(XianhaoEntity.class.getClassLoader());
	}

	public static final Parcelable.Creator<TempAndLimit> CREATOR = new Parcelable.Creator<TempAndLimit>() {
		@Override
		public TempAndLimit createFromParcel(Parcel source) {
			return new TempAndLimit(source);
		}

		@Override
		public TempAndLimit[] newArray(int size) {
			return new TempAndLimit[size];
		}
	};
}
