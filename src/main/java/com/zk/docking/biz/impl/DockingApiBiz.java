/*
 * Maps docking API calls onto the person, department, card, access-level, device, door, reader,
 * transaction and area services, converting between the Api* value objects and the entities. Write
 * operations check their input first and return 0 on success or an integer code from
 * DockingConstUtil; reads build results through the static create* factories of the Api* classes.
 * A person save runs the card and password checks, which record a conflict in the bean's
 * exceptionFlag (0 none, 1 card taken, 2 password conflict), reads that flag, saves the photo and
 * then calls editPerson. Paged lists pass an empty Criterion array to pagedQuery and convert
 * page.getResult().
 */
package com.zk.docking.biz.impl;

import com.zk.acc.biz.IAccDeviceBiz;
import com.zk.acc.biz.IAccDoorBiz;
import com.zk.acc.biz.IAccLevelBiz;
import com.zk.acc.biz.IAccPersonBiz;
import com.zk.acc.biz.IAccRTMonitorBiz;
import com.zk.acc.biz.IAccReaderBiz;
import com.zk.acc.biz.IAccTransactionBiz;
import com.zk.acc.entity.AccDevice;
import com.zk.acc.entity.AccDoor;
import com.zk.acc.entity.AccLevel;
import com.zk.acc.entity.AccPerson;
import com.zk.acc.entity.AccReader;
import com.zk.acc.entity.AccTransaction;
import com.zk.auth.entity.AuthUser;
import com.zk.base.biz.IBaseAreaBiz;
import com.zk.base.entity.BaseArea;
import com.zk.base.util.BaseStringUtil;
import com.zk.common.dao.generic.support.Page;
import com.zk.common.exception.ZKBusinessException;
import com.zk.common.util.BeanUtils;
import com.zk.common.util.ConverterUtil;
import com.zk.common.util.PageUtil;
import com.zk.common.util.PropertiesUtil;
import com.zk.common.util.Validator;
import com.zk.docking.api.vo.ApiAccLevel;
import com.zk.docking.api.vo.ApiBaseArea;
import com.zk.docking.api.vo.ApiCard;
import com.zk.docking.api.vo.ApiDepartment;
import com.zk.docking.api.vo.ApiDevice;
import com.zk.docking.api.vo.ApiDoor;
import com.zk.docking.api.vo.ApiDoorState;
import com.zk.docking.api.vo.ApiPerson;
import com.zk.docking.api.vo.ApiReader;
import com.zk.docking.api.vo.ApiTransaction;
import com.zk.docking.biz.IDockingApiBiz;
import com.zk.docking.util.DockingCommonUtil;
import com.zk.docking.util.DockingConstUtil;
import com.zk.docking.vo.ResultMessage;
import com.zk.pers.bean.PersPersonBean;
import com.zk.pers.biz.IPersCardBiz;
import com.zk.pers.biz.IPersDepartmentBiz;
import com.zk.pers.biz.IPersPersonBiz;
import com.zk.pers.entity.PersCard;
import com.zk.pers.entity.PersDepartment;
import com.zk.pers.entity.PersPerson;
import com.zk.pers.innerinvoke.PersPersonInnerInvokeAbstract;
import com.zk.pers.util.PersPersonUtil;

import java.lang.reflect.InvocationTargetException;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.hibernate.criterion.Criterion;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DockingApiBiz implements IDockingApiBiz {
	@Autowired
	private IPersPersonBiz persPersonBiz;
	@Autowired
	private IAccLevelBiz accLevelBiz;
	@Autowired
	private IPersDepartmentBiz persDepartmentBiz;
	@Autowired
	private IPersCardBiz persCardBiz;
	// AccDevice
	@Autowired
	private IAccDeviceBiz accDeviceBiz;
	@Autowired
	private IAccDoorBiz accDoorBiz;
	@Autowired
	private IAccRTMonitorBiz accRTMonitorBiz;
	@Autowired
	private IAccReaderBiz accReaderBiz;
	@Autowired
	private IAccTransactionBiz accTransactionBiz;
	@Autowired
	private PersPersonInnerInvokeAbstract persPersonInnerInvoke;

	@Autowired
	private IAccPersonBiz accPersonBiz;

	@Autowired
	private IBaseAreaBiz baseAreaBiz;
	
	/**
	 * Logs only the reflection failures of updatePersonMainCard; the other methods print stack
	 * traces or rethrow.
	 */
	private static Logger logger = Logger.getLogger(DockingApiBiz.class);

	/**
	 * Serves both create and edit, since addPerson delegates here: a person found by pin is
	 * edited, otherwise a new one is built. It copies the ApiPerson into a PersPersonBean, runs
	 * the conflict checks, works out which access levels to add and remove, saves the photo and
	 * calls editPerson. It returns 0, a DockingConstUtil conflict code or the photo result's
	 * non-zero code, and any exception becomes an argument-less ZKBusinessException.
	 */
	@Override
	public int updatePerson(ApiPerson person) {
		try {
			PersPersonBean personBean = new PersPersonBean();
			BeanUtils.copyProperties(personBean, person);
			// The flag starts at 0 and each check below runs only while it is still 0, so the
			// first conflict found decides the return code.
			personBean.setExceptionFlag((short) 0);
			personBean.setBirthdayStr(person.getBirthday());// 设置为查询字段
			
			personBean.setIsForm("API");
			List<Integer> updateLevelIds = null;
			// Holds every requested level id. The loop below drops the levels already bound, so
			// what is left becomes the add list.
			Map<String, String> levelIdMaps = new HashMap<String, String>();
			// With blank accLevelIds the map stays empty, so for an existing person every level
			// now bound goes to the delete list below.
			if (StringUtils.isNotBlank(person.getAccLevelIds())) {
				updateLevelIds = BaseStringUtil.stringToList(person.getAccLevelIds());
				for (Integer id : updateLevelIds)
					levelIdMaps.put(id.toString(), id.toString());
			}
			StringBuffer orginAccLevel = new StringBuffer(); // 原门禁权限组ID
			StringBuffer delAccLevel = new StringBuffer(); // 要删除的门禁权限组
			StringBuffer addAccLevel = new StringBuffer(); // 要增加的绑定权限组
			// The pin lookup picks the branch: the edit branch gives checkPwd the person's id,
			// sets the editPage marker and computes the level diff, while the new-person branch
			// gives checkPwd an empty id.
			PersPerson pp = this.persPersonBiz.getPersonByPin(personBean.getPin());
			if (null != pp) {
				// 判断下卡号是否重复 start

				String cardNo = personBean.getCardNo();// 判断主卡号
				if (personBean.getExceptionFlag() == 0 && Validator.isNotNull(cardNo)) {
					isExitCardNo(personBean, cardNo);
				}
				// The whole supply-card string is passed on; isExitCardNo splits it into single
				// numbers.
				if (personBean.getExceptionFlag() == 0 && Validator.isNotNull(personBean.getSupplyCards())) {// 判断辅卡
					isExitCardNo(personBean, personBean.getSupplyCards());
				}
				if (personBean.getExceptionFlag() == 0 && StringUtils.isNotBlank(personBean.getPersonPwd())) {
					// 判断密码是否冲突
					checkPwd(pp.getId().toString(), personBean);
				}
				personBean.addToMap("editPage", "true");// 区分是新增还是编辑(第三方接口入口)
				// 判断下卡号是否重复end
				// 判断原来绑定的门禁权限组是否有变化
				List<AccLevel> accLevels = this.accLevelBiz.getLevelByPersonId(pp.getId().toString());
				// Example: accLevelIds "3,5" for a person bound to 5 and 7 gives origin "5,7,",
				// delete "7,", and leaves only 3 in the map as the level to add.
				for (AccLevel accLevel : accLevels) {
					orginAccLevel.append(accLevel.getId() + ",");
					if (!levelIdMaps.containsKey(accLevel.getId().toString())) {
						delAccLevel.append(accLevel.getId() + ",");
					} else {
						levelIdMaps.remove(accLevel.getId().toString());
					}
				}
			}else{
				// ------- 判断下卡号是否重复 start
				String cardNo = personBean.getCardNo();// 判断主卡号
				if (personBean.getExceptionFlag() == 0 && Validator.isNotNull(cardNo)) {
					isExitCardNo(personBean, cardNo);
					
				}
				if (personBean.getExceptionFlag() == 0 && Validator.isNotNull(personBean.getSupplyCards())) {// 判断辅卡
					isExitCardNo(personBean, personBean.getSupplyCards());
				}
				if (personBean.getExceptionFlag() == 0 && StringUtils.isNotBlank(personBean.getPersonPwd())) {
					// 判断密码是否冲突
					checkPwd("", personBean);
				}
				// 判断下卡号是否重复end
			}
			// The flags are read only after both branches, so nothing is saved when a card or
			// password conflict was found.
			if (personBean.getExceptionFlag() == 1) {
				return DockingConstUtil.CART_HASUSE;
			}
			if (personBean.getExceptionFlag() == 2) {
				return DockingConstUtil.PERSON_PWD_HASUSE;
			}
			
			// 保存照片
			ResultMessage isAvailable = DockingCommonUtil.savePhoto(pp, personBean);

			if (isAvailable.getCode() != 0) {
				return isAvailable.getCode();
			}
			personBean.setPersonPhotoPath(isAvailable.getData()+"");

			personBean.setPersonPhoto(null);
			// The validity marker is set only when both the start and end times are present; one
			// of them alone leaves it unset.
			if (Validator.isNotNull(personBean.getAccStartTime()) && Validator.isNotNull(personBean.getAccEndTime()))
				//设置人员的有效期标记
				personBean.addToMap("accPerson#isSetValidTime", true);
			
			// rmSbLastChar drops the trailing comma each append leaves, so "5,7," becomes "5,7".
			personBean.setAccOriginAccLevelIds(BaseStringUtil.rmSbLastChar(orginAccLevel));
			personBean.setAccDelAccLevelIds(BaseStringUtil.rmSbLastChar(delAccLevel));
			// The keys left are requested ids not yet bound; they come from a HashMap, so the
			// order of the add list is not fixed.
			if (!levelIdMaps.isEmpty()) {
				for (String id : levelIdMaps.keySet()) {
					addAccLevel.append(id + ",");
				}
			}
			personBean.setAccAddAccLevelIds(BaseStringUtil.rmSbLastChar(addAccLevel));
			this.persPersonBiz.editPerson(personBean);
			return 0;
		} catch (Exception e) {
			throw new ZKBusinessException();
		}
	}

	@Override
	public ApiAccLevel getAccLevelById(Integer id) {
		AccLevel level = this.accLevelBiz.get(id);
		return ApiAccLevel.createAccLevel(level);
	}

	@Override
	public ApiAccLevel getAccLevelByName(String name) {
		AccLevel level = this.accLevelBiz.getLevelByName(name);
		return ApiAccLevel.createAccLevel(level);
	}

	/**
	 * Creates or updates a department found by code. Code and name are required, the name must not
	 * belong to any other department, and a department cannot be its own parent. With no
	 * parentCode the parent stays null, so the saved department gets no parent.
	 */
	@Override
	public int updateDpartement(ApiDepartment department) {
		String deptCode = department.getCode();
		String deptName = department.getName();
		if (Validator.isNull(deptCode) || Validator.isNull(deptName)) {
			return DockingConstUtil.CODEORNAME_ISNULL;
		}
		PersDepartment parentDepartment = null;
		if (Validator.isNotNull(department.getParentCode())) {
			parentDepartment = this.persDepartmentBiz
					.getPersDepartmentByCode(department.getParentCode());
		}
		PersDepartment persDepartment = this.persDepartmentBiz
				.getPersDepartmentByCode(department.getCode());
		List<PersDepartment> persDepartmentList = this.persDepartmentBiz
				.findBy("name", deptName);
		// Example: renaming the department with id 4 to a name held by id 9 returns
		// DEPT_NAME_EXIST; if only id 4 holds that name the check passes.
		if (Validator.isNotNull(persDepartment)) {
			for (PersDepartment persDept : persDepartmentList) {
				if (!persDept.getId().toString().equals(persDepartment.getId().toString())) {
					return DockingConstUtil.DEPT_NAME_EXIST;
				}
			}
			persDepartment.setName(deptName);
			// The self-parent check compares ids, so it catches a parentCode that resolves to this
			// same department.
			if (!Validator.isNull(parentDepartment)
					&& parentDepartment.getId().equals(persDepartment.getId())) {
				return DockingConstUtil.DEPT_SELFNOT_PARENT;
			}
			persDepartment.setParentDept(parentDepartment);
		} else {
			persDepartment = new PersDepartment();
			persDepartment.setCode(deptCode);
			// For a new department any existing department with this name blocks creation.
			if (Validator.isNotNull(persDepartmentList)&& persDepartmentList.size()>0) {
				return DockingConstUtil.DEPT_NAME_EXIST;
			}
			persDepartment.setName(deptName);
			persDepartment.setParentDept(parentDepartment);
			persDepartment.setCreateTime(new Timestamp((new Date()).getTime()));
			persDepartment.setCreateOperator("dockingUser");
		}
		// Update time and sort number are set on both paths, and merge stores either the new or
		// the existing entity.
		persDepartment.setUpdateTime(new Timestamp((new Date()).getTime()));
		persDepartment.setSortNo(department.getSortNo());
		this.persDepartmentBiz.merge(persDepartment);
		return 0;
	}

	/**
	 * Returns DEPTCODE_NOTEXIST when no department has the code, DEPT_DELETE_FAILED when isDelDept
	 * refuses, and otherwise deletes it and returns 0.
	 */
	@Override
	public int deleteDepartByCode(String code) {
		PersDepartment dept = this.persDepartmentBiz.findUniqueBy("code", code);
		if (dept != null) {
			if (isDelDept(dept.getId().toString())) {
				// delById takes an array, and splitting the single id on commas yields a
				// one-element array.
				this.persDepartmentBiz.delById(dept.getId().toString().split(","));
			} else {
				return DockingConstUtil.DEPT_DELETE_FAILED;
			}
		} else {
			return DockingConstUtil.DEPTCODE_NOTEXIST;
		}
		return 0;
	}

	/**
	 * Sets flag 2 when the password conflicts. With an id the count query also receives that
	 * person's id; with an empty id it counts by password alone. The forced-password list is
	 * checked afterwards in both cases and can set flag 2 on its own. The flag is never reset
	 * here.
	 */
	private void checkPwd(String id, PersPersonBean personBean) {
		if (Validator.isNotNull(id)) {// 编辑时判断密码是否冲突
			Integer personPwdCount = this.persPersonBiz.getCountByPersonIdAndPwd(id, personBean.getPersonPwd());
			if (personPwdCount > 0) {
				personBean.setExceptionFlag((short) 2);
			}
		} else {
			Integer personPwdCount = this.persPersonBiz.getCountByPersonPwd(personBean.getPersonPwd());
			if (personPwdCount > 0) {
				personBean.setExceptionFlag((short) 2);
			}
		}

		List<String> forcePwds = this.persPersonBiz.getForcePwdList();
		if (forcePwds != null && forcePwds.contains(personBean.getPersonPwd())) {
			personBean.setExceptionFlag((short) 2);
		}
	}

	/**
	 * Checks each number in the comma list against stored cards and sets flag 1 when a stored card
	 * with that number belongs to a different pin. Numbers are normalised through BigInteger,
	 * which drops leading zeros: "00123" becomes "123", and in hex mode "00AB" becomes "ab". Input
	 * that is not a number throws NumberFormatException, which updatePerson turns into its
	 * business exception.
	 */
	private void isExitCardNo(PersPersonBean personBean, String cardNos) {
		//卡号是否按十六进制处理，1表示十六进制
		String cardhex=PropertiesUtil.getValue("pers.cardHex");
		List<String> cardList = BaseStringUtil.strToList(cardNos);
		for (String cardNo : cardList) {
			if(Validator.isNotNull(cardNo) && cardhex.equals("1")){
				cardNo=new BigInteger(cardNo, 16).toString(16);
			}else{
				cardNo=new BigInteger(cardNo).toString();
			}
			String personPin = personBean.getPin();
			// A null pin is compared as "", so for such a bean every matching stored card counts
			// as another person's.
			if(personPin == null){
				personPin = "";
			}
			if (StringUtils.isNotBlank(cardNo)) {
				List<PersCard> tempPersCardList = persCardBiz.findBy("cardNo",
						cardNo);
				if (tempPersCardList != null) {
					for (PersCard tempPersCard : tempPersCardList) {
						if (!tempPersCard.getPerson().getPin()
								.equals(personPin)) {
							personBean.setExceptionFlag((short) 1);
							// The break leaves only the inner loop; the remaining card numbers are
							// still checked, but the flag stays at 1.
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Only a "ret" value of "ok" from isMayDel allows deletion; a missing "ret" counts as "500"
	 * and blocks it.
	 */
	private boolean isDelDept(String deptId) {
		Map<String, String> retMap = this.persDepartmentBiz.isMayDel(deptId.split(","));
		String ret = retMap.containsKey("ret") ? retMap.get("ret") : "500";
		if (!ret.equals("ok")) {
			return false;
		}
		return true;
	}

	@Override
	public ApiDepartment getDepartByCode(String code) {
		PersDepartment persDepartment = this.persDepartmentBiz.getPersDepartmentByCode(code);
		return ApiDepartment.createDepartment(persDepartment);
	}

	@Override
	public List<ApiAccLevel> getAccLevels(Integer pageNo, Integer pageSize) {
		List<ApiAccLevel> apiAccLevels = new ArrayList<ApiAccLevel>();
		Page page = accLevelBiz.pagedQuery(pageNo, pageSize,
				new Criterion[] {});
		List<AccLevel> list = (List<AccLevel>) page.getResult();
		if (null != list) {
			for (AccLevel accLevel : list) {
				apiAccLevels.add(ApiAccLevel.createAccLevel(accLevel));
			}
		}
		return apiAccLevels;
	}

	/**
	 * Card type "0" replaces the main card and keeps the current supply cards; type "1" appends a
	 * supply card and needs a main card to exist; any other type throws. A card number held under
	 * another pin throws before anything changes. Reflection errors from the bean copy are logged
	 * and rethrown wrapped in a RuntimeException.
	 */
	@Override
	public void updatePersonMainCard(ApiCard card) {
		try {
			PersPerson person = this.persPersonBiz.getPersonByPin(card.getPin());
			List<String> supplyCardList = new ArrayList<String>();
			if(person == null){
				throw new ZKBusinessException(PageUtil.i18n("${docking_app_personNull}"));
			}

			// The current supply cards are read first so they can be joined back, comma-separated,
			// into the update.
			supplyCardList = this.persCardBiz.getsupplyCardNoByPin(person.getPin());
			PersPersonBean personBean = new PersPersonBean();
			BeanUtils.copyProperties(personBean, person);
			personBean.setExceptionFlag((short) 0);
			personBean.setIsForm("API");
			personBean.setCardNo(card.getCardNo());// 设置为查询字段
			
			if (personBean.getExceptionFlag() == 0 && Validator.isNotNull(card.getCardNo())) {
				isExitCardNo(personBean, card.getCardNo());
			}

			if (personBean.getExceptionFlag() == 1) {
				throw new ZKBusinessException(PageUtil.i18n("${pers_person_cardDuress}"));
			}
			if("0".equals(card.getCardType())){
				persCardBiz.updatePersonCardInfo(person, card.getCardNo(), BaseStringUtil.join(supplyCardList, ","));
			}else if("1".equals(card.getCardType())){
				boolean rs = persCardBiz.hasMainCardNo(person.getPin());
				if(!rs){
					throw new ZKBusinessException(PageUtil.i18n("${docking_app_mainCardNullForAdd}"));
				}
				// Example: main card "100", supplies ["200"], adding "300" as type "1" calls
				// updatePersonCardInfo(person, "100", "200,300").
				PersCard mainCard = persCardBiz.findUniqueByProperties(new String[]{"person.pin","cardType"}, new Object[]{person.getPin(),(short)0});
				supplyCardList.add(card.getCardNo());
				persCardBiz.updatePersonCardInfo(person, mainCard.getCardNo(), BaseStringUtil.join(supplyCardList, ","));
			}else{
				throw new ZKBusinessException(PageUtil.i18n("${docking_app_cardTypeValid}"));
			}
			

			Map<String,Object> paramMap = personBean.getParamMap();
			paramMap.put("pin", card.getPin());
			paramMap.put("cardNo", card.getCardNo());
			persPersonInnerInvoke.edit(person,paramMap);
		} catch (IllegalAccessException | InvocationTargetException e) {
			logger.error("updatePersonMainCard error",e);
			throw new RuntimeException(e);
		}
		
		
	}
	
	@Override
	public List<ApiCard> getCardsByPin(String pin) {
		List<ApiCard> apiCards = new ArrayList<ApiCard>();
		List<PersCard> persCards = this.persCardBiz.getCardListByPin(pin);
		for(PersCard persCard : persCards){
			apiCards.add(ApiCard.createCard(persCard));
		}
		return apiCards;
	}

	@Override
	public ApiDevice getAccDevice(String sn) {
		AccDevice accDevice = accDeviceBiz.getDeviceBySn(sn);
		return ApiDevice.createAccDevice(accDevice);
	}

	@Override
	public List<ApiDevice> getAccDevices(Integer pageNo, Integer pageSize) {
		List<ApiDevice> apiDevices = new ArrayList<ApiDevice>();
		Page page = accDeviceBiz.pagedQuery(pageNo, pageSize,
				new Criterion[] {});
		List<AccDevice> list = (List<AccDevice>) page.getResult();
		if (null != list) {
			for (AccDevice accDevice : list) {
				apiDevices.add(ApiDevice.createAccDevice(accDevice));
			}
		}
		return apiDevices;
	}

	/**
	 * Replaces all of a person's levels with the given list. Every id is checked to exist before
	 * anything changes, so an unknown id leaves the bindings untouched; a non-numeric id throws
	 * NumberFormatException. Example: bound to 1 and 2, request "2,3" deletes "1,2" and then adds
	 * "2,3"; the result of addPersonLevel is returned.
	 */
	@Override
	public int syncPersonLevel(String pin, String levelIds) {
		PersPerson persPerson = this.persPersonBiz.getPersonByPin(pin);
		String[] levelIdArr;
		String levelId;
		if (Validator.isNull(persPerson)) {
			return DockingConstUtil.PERSONID_NOTEXIST;
		}
		levelIdArr = levelIds.split(",");
		for (int i = 0; i < levelIdArr.length; i++) {
			levelId = levelIdArr[i];
			AccLevel accLevel = this.accLevelBiz.get(Integer.parseInt(levelId));
			if (Validator.isNull(accLevel)) {
				return DockingConstUtil.LEVELID_NOTEXIST;
			}
		}

		List<Integer> levelIdList = this.accLevelBiz.getLevelIdByPersonId(persPerson.getId());
		this.accLevelBiz.immeDelPersonLevel(ConverterUtil.collConvertStr(levelIdList), persPerson.getId().toString());
		return this.accLevelBiz.addPersonLevel(levelIds, persPerson.getId().toString());
	}

	@Override
	public int syncLevel(Integer levelId) {
		AccLevel accLevel = this.accLevelBiz.get(levelId);
		if (Validator.isNull(accLevel)) {
			return DockingConstUtil.LEVELID_NOTEXIST;
		}
		List<Integer> personIdList = this.accLevelBiz.getPersonIdsByLevelId(levelId);
		if (Validator.isNull(personIdList) || personIdList.size() == 0) {
			return DockingConstUtil.LEVELID_NOTHAS_PERSONID;
		}
		List<String> personArrayIds = PersPersonUtil.listToStrGroup(personIdList);
		int total = personArrayIds.size();
		for (int i = 0; i < total; i++) {
			this.accLevelBiz.addPersonLevel(levelId.toString(), personArrayIds.get(i));
			personArrayIds.set(i, null);
			System.gc();
		}
		return 0;
	}

	@Override
	public int deletePersonLevel(String pin, String levelIds) {

		int ret = 0;
		PersPerson persPerson = this.persPersonBiz.getPersonByPin(pin);
		String[] levelIdArr;
		String levelId;
		if (Validator.isNull(persPerson)) {
			return DockingConstUtil.PERSONID_NOTEXIST;
		}
		levelIdArr = levelIds.split(",");
		for (int i = 0; i < levelIdArr.length; i++) {
			levelId = levelIdArr[i];
			AccLevel accLevel = this.accLevelBiz.get(Integer.parseInt(levelId));
			if (Validator.isNull(accLevel)) {
				return DockingConstUtil.LEVELID_NOTEXIST;
			}
		}

		ret = this.accLevelBiz.immeDelPersonLevel(levelIds,persPerson.getId().toString());

		return ret;
	}

	@Override
	public ApiDoor getDoorById(Integer id) {
		AccDoor accDoor = accDoorBiz.get(id);
		return ApiDoor.createDoor(accDoor);
	}

	@Override
	public List<ApiDoor> getDoorList(Integer pageNo, Integer pageSize) {
		List<ApiDoor> apiDoors = new ArrayList<ApiDoor>();
		Page page = accDoorBiz.pagedQuery(pageNo, pageSize,
				new Criterion[] {});
		List<AccDoor> list = (List<AccDoor>) page.getResult();
		if (null != list) {
			for (AccDoor accDoor : list) {
				apiDoors.add(ApiDoor.createDoor(accDoor));
			}
		}
		return apiDoors;
	}

	@Override
	public String operateDoor(String operType, Integer interval, Integer doorId, String doorName) {
		String rs = null;
		String id = null;
		if(null != doorId) {
			id = doorId.toString();
		} else {
			if(Validator.isNotNull(doorName)) {
				AccDoor accDoor = accDoorBiz.getDoorByName(doorName);
				if(accDoor!=null){
					id = accDoor.getId().toString();
				}
			}
		}
		if(null != id) {
			if("openDoor".equals(operType)){
					rs = accRTMonitorBiz.operateDoor(operType, interval != null && interval >= 5 ? interval.toString() : "5", id);
			} else if("closeDoor".equals(operType)){
					rs = accRTMonitorBiz.operateDoor(operType, null, id);
			}
		}
		return rs;
	}
	
	@Override
	public ApiReader getAccReader(Integer id) {
		ApiReader apiReader = null;
		AccReader accReader = accReaderBiz.get(id);
		if(null != accReader) {
			apiReader = ApiReader.createReader(accReader);
		}
		return apiReader;
	}

	@Override
	public List<ApiReader> getAccReaders(Integer pageNo, Integer pageSize) {
		List<ApiReader> apiReaders = new ArrayList<ApiReader>();
		Page page = accReaderBiz.pagedQuery(pageNo,pageSize,new Criterion[] {});
		List<AccReader> list = (List<AccReader>) page.getResult();
		if (null != list) {
			for(AccReader accReader : list) {
				apiReaders.add(ApiReader.createReader(accReader));
			}
		}
		return apiReaders;
	}

	@Override
	public List<ApiDoorState> getDoorsState(String deviceSn, Integer doorId, String timestamp) {
		List<ApiDoorState> apiDoorStates = new ArrayList<ApiDoorState>();
		
		JSONObject devMonitorJson = accRTMonitorBiz.getDevStateData(timestamp);
		try {
			Map<String, ApiDoor> tempMap = new HashMap<String, ApiDoor>();
			List<AccDoor> accDoors = accDoorBiz.getDoorsLinkSnOrId(deviceSn, doorId);
			for (AccDoor accDoor : accDoors)
			{
				tempMap.put(accDoor.getId().toString(), ApiDoor.createDoor(accDoor));
			}
			JSONArray array = new JSONArray(PageUtil.i18n(devMonitorJson
					.getJSONArray("doorStates").toString()));
			JSONObject tempJson = null;
			ApiDoor apiDoor = null;
			for (int i = 0; i < array.length(); i++) {
				tempJson = array.getJSONObject(i);
				if (null != tempJson && tempJson.has("id")
						&& tempMap.containsKey(tempJson.getString("id"))) {
					apiDoor = tempMap.get(tempJson.getString("id"));
					apiDoorStates.add(new ApiDoorState(apiDoor.getId(), apiDoor
							.getName(), apiDoor.getDeviceId(), tempJson
							.getString("connect"), tempJson.getString("sensor"),
							tempJson.getString("alarm"), tempJson
									.getString("relay")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return apiDoorStates;
	}

	@Override
	public List<ApiTransaction> getAccTransactionsBySn(String deviceSn,
			Integer pageNo, Integer pageSize) {
		Page page = accTransactionBiz.getAccTransactionsBySn(deviceSn, pageNo, pageSize);
		List<AccTransaction> accTransactions = (List<AccTransaction>) page.getResult();
		List<ApiTransaction> apiTransactions = new ArrayList<ApiTransaction>();
		if (Validator.isNotNull(accTransactions)) {
			for (AccTransaction at : accTransactions) {
				apiTransactions.add(ApiTransaction.createTransaction(at));
			}
		}
		return apiTransactions;
	}

	@Override
	public List<ApiTransaction> getAccTransactionsByPin(String pin,
			Integer pageNo, Integer pageSize) {
		Page page = accTransactionBiz.getAccTransactionsByPin(pin, pageNo, pageSize);
		List<AccTransaction> accTransactions = (List<AccTransaction>) page.getResult();
		List<ApiTransaction> apiTransactions = new ArrayList<ApiTransaction>();
		if (Validator.isNotNull(accTransactions)) {
			for (AccTransaction at : accTransactions) {
				apiTransactions.add(ApiTransaction.createTransaction(at));
			}
		}
		return apiTransactions;
	}

	@Override
	public List<ApiTransaction> getRTMonitorData(String timestamp,
			AuthUser authUser) {
		List<ApiTransaction> apiTransactions = new ArrayList<ApiTransaction>();
		try {
			JSONObject dataJson = accRTMonitorBiz.getEventData(timestamp, "", authUser);
			JSONArray dataJsonArr = dataJson.getJSONArray("rows");
			if(dataJsonArr.length() > 0) {
				ApiTransaction apiTransaction = null;
				for (int i = 0; i < dataJsonArr.length(); i++) {
					JSONObject jsonObj = dataJsonArr.getJSONObject(i);
					JSONArray dataArr = jsonObj.getJSONArray("data");
					apiTransaction = new ApiTransaction();
					apiTransaction.setEventTime(dataArr.getString(0));
					apiTransaction.setAreaName(dataArr.getString(1));
					String devNameAndSn = dataArr.getString(2);
					apiTransaction.setDevName(devNameAndSn);
					apiTransaction.setDevSn(devNameAndSn.substring(
							devNameAndSn.indexOf("(")+1, devNameAndSn.indexOf(")")));
					apiTransaction.setEventPointName(dataArr.getString(3));
					apiTransaction.setEventName(dataArr.getString(4));
					apiTransaction.setCardNo(dataArr.getString(5));
					apiTransaction.setReaderName(dataArr.getString(7));
					apiTransaction.setVerifyModeName(dataArr.getString(8));
					apiTransaction.setPin(dataArr.getString(12));
					apiTransactions.add(apiTransaction);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return apiTransactions;
	}

	@Override
	public int deletePersonByPin(String pin) {
		PersPerson persPerson = this.persPersonBiz.getPersonByPin(pin);
		if (Validator.isNull(persPerson)) {
			return DockingConstUtil.PERSONID_NOTEXIST;
		}
		List<String> pins = new ArrayList<String>();
		pins.add(pin);
		persPersonBiz.delRealByPin(pins);
		return 0;
	}

	@Override
	public ApiPerson getPersonByPin(String pin) {
		PersPerson person = this.persPersonBiz.getPersonByPin(pin);
		if(person != null){
			AccPerson accPerson = accPersonBiz.get(person.getId());
			List<Integer> levelIdList = this.accPersonBiz.getAccLevelIdByAccPersonId(accPerson.getId().toString());
			String levelIds = BaseStringUtil.getSqlParamFromList(levelIdList, ",");
			return ApiPerson.createApiPerson(person, accPerson, levelIds);
		}
		return null;
	}

	@Override
	public int addPerson(ApiPerson  person) {
		String pin = person.getPin();
		if(Validator.isNull(pin)){
			return DockingConstUtil.PERSONPIN_ISNULL;
		}
		return this.updatePerson(person);
		
	}

	@Override
	public List<ApiTransaction> getRTMonitorList(Integer pageNo,
			Integer pageSize) {
		List<ApiTransaction> apiTransactionList = new ArrayList<ApiTransaction>();
		Page page = accTransactionBiz.pagedQuery(pageNo, pageSize,
				new Criterion[] {});
		List<AccTransaction> list = (List<AccTransaction>) page.getResult();
		if (null != list) {
			for (AccTransaction accTransaction : list) {
				apiTransactionList.add(ApiTransaction.createTransaction(accTransaction));
			}
		}
		return apiTransactionList;
	}
	
	@Override
	public List<ApiBaseArea> getApiBaseAreaList(Integer pageNo, Integer pageSize) {
		Page page = baseAreaBiz.pagedQuery(pageNo,pageSize,new Criterion[] {});
		List<BaseArea> baseAreas = (List<BaseArea>) page.getResult();
		List<ApiBaseArea> apiBaseAreas = new ArrayList<ApiBaseArea>();
		if (Validator.isNotNull(baseAreas)) {
			for (BaseArea at : baseAreas) {
				apiBaseAreas.add(ApiBaseArea.createBaseArea(at));
			}
		}
		return apiBaseAreas;
	}
	@Override
	public ApiBaseArea getApiBaseAreaByCode(String code) {
		BaseArea ba = baseAreaBiz.findUniqueBy("code", code);
		return ApiBaseArea.createBaseArea(ba);
	}
}
